package app.calendar

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.NumberPicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.account.model.Document
import app.db.dao.AccountDao
import app.db.dao.BookDaoBase
import app.db.dao.CategoryTierQueries
import app.db.dao.DaoMutations
import app.db.dao.DataStore
import app.db.dao.DictionaryDao
import app.db.dao.DictionaryDao2
import app.db.dao.ExpenseDao
import app.db.dao.IncomeQueryDao
import app.db.dao.InvoiceCarrierDao
import app.db.query.QueryBase
import app.filter.RangeInputFilter
import app.ui.binding.AccountLoanBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 帳戶新增/編集功能表單
 */
class AccountLoanFragment : BottomSheetDialogFragment() {
    private lateinit var accountDto: QueryBase
    private lateinit var tbAccountDao: DataStore
    private var binding: AccountLoanBinding? = null
    private lateinit var accountVo: Document
    private lateinit var uiAccountVo: Document
    private var accountType: String? = null
    private var accountNo: String? = null
    private var noAds = false
    private var keyboardPending = false
    private lateinit var loanTermText: Array<String>
    private lateinit var loanTermValue: IntArray
    private lateinit var loanTypeText: Array<String>
    private lateinit var loanTypeValue: Array<String>
    private lateinit var tbCategoryDao: InvoiceCarrierDao
    private lateinit var tbCurrencyDao: CategoryTierQueries
    private lateinit var tbExpensesDao: DictionaryDao2
    private lateinit var tbInvoiceDao: DaoMutations
    private lateinit var tbInvoiceItemDao: IncomeQueryDao
    private lateinit var tbLoanDao: DictionaryDao
    private lateinit var tbRecurringDao: AccountDao
    private lateinit var tbSettingDao: BookDaoBase
    private lateinit var tbTransactionDao: ExpenseDao

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The theme is applied before inflating so that attributes in the layout resolve against
        // MioTheme.
        requireContext().theme.applyStyle(R.style.MioTheme, true)
        val layout = inflater.inflate(R.layout.fragment_account_loan, container, false)
        // Every view of the layout is required; the first missing one aborts with its resource name
        fun <T : View> findRequiredView(id: Int): T =
            layout.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(layout.resources.getResourceName(id)))
        val binding = AccountLoanBinding(
            layout as ConstraintLayout,
            findRequiredView<TextInputEditText>(R.id.ac_alias),
            findRequiredView<TextInputLayout>(R.id.ac_alias_layout),
            findRequiredView<TextView>(R.id.ac_currency),
            findRequiredView<NumberPicker>(R.id.ac_currency_picker),
            findRequiredView<TextInputEditText>(R.id.ac_dummy),
            findRequiredView<TextInputLayout>(R.id.ac_dummy_layout),
            findRequiredView<MaterialButton>(R.id.ac_list),
            findRequiredView<TextInputEditText>(R.id.ac_loan_amount),
            findRequiredView<TextInputLayout>(R.id.ac_loan_amount_layout),
            findRequiredView<TextView>(R.id.ac_loan_keep),
            findRequiredView<TextInputEditText>(R.id.ac_loan_rate),
            findRequiredView<TextInputLayout>(R.id.ac_loan_rate_layout),
            findRequiredView<TextView>(R.id.ac_loan_start),
            findRequiredView<TextView>(R.id.ac_loan_term),
            findRequiredView<NumberPicker>(R.id.ac_loan_term_picker),
            findRequiredView<TextView>(R.id.ac_loan_type),
            findRequiredView<NumberPicker>(R.id.ac_loan_type_picker),
            findRequiredView<MaterialButton>(R.id.ac_save),
            findRequiredView<AdView>(R.id.ad_mob),
            findRequiredView<MaterialButton>(R.id.as_remove),
            findRequiredView<TextView>(R.id.bottom_title),
            findRequiredView<ConstraintLayout>(R.id.button_layout),
            findRequiredView<ConstraintLayout>(R.id.content_layout)
        )
        // The binding is kept for the other callbacks and cleared in onDestroyView. After that
        // point, the `!!` accesses throw.
        this.binding = binding
        return binding.root
    }

    /**
     * 初始化相關參數、事件
     *
     * @param v      View
     * @param savedInstanceState Bundle?
     */
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // A missing account type falls back to "AL". A missing account number becomes empty, which
        // is treated as a new account in onResume.
        accountType = args.getString("ipAcType", "AL") ?: "AL"
        accountNo = args.getString("ipAcNo", "") ?: ""
        noAds = args.getBoolean("ipNoAds", false)
        val resources = resources
        loanTermText = resources.getStringArray(R.array.loan_term_text)
        loanTermValue = resources.getIntArray(R.array.loan_term_value)
        loanTypeText = resources.getStringArray(R.array.loan_type_text)
        loanTypeValue = resources.getStringArray(R.array.loan_type_value)
        val database = MoneyIODatabase.getDatabase(requireActivity().applicationContext)
        accountDto = database.queryBase()
        tbAccountDao = database.dataStore()
        tbLoanDao = database.dictionaryDao()
        tbExpensesDao = database.dictionaryDao2()
        tbTransactionDao = database.expenseDao()
        tbCategoryDao = database.invoiceCarrierDao()
        tbRecurringDao = database.accountDao()
        tbInvoiceItemDao = database.incomeQueryDao()
        tbInvoiceDao = database.daoMutations()
        tbSettingDao = database.bookDaoBase()
        tbCurrencyDao = database.categoryTierQueries()
        binding!!.bottomTitle.text = getString(R.string.s_account_loan)
        // The amount input is bounded from 0 to 100000000. The rate input below is bounded from 0
        // to 100.
        binding!!.acLoanAmount.setFilters(
            arrayOf<InputFilter>(
                RangeInputFilter(
                    0.0f,
                    100000000.0f,
                    0,
                    4
                )
            )
        )
        binding!!.acLoanRate.setFilters(
            arrayOf<InputFilter>(
                RangeInputFilter(
                    0.0f,
                    100.0f,
                    0,
                    4
                )
            )
        )
        binding!!.run {
            // Picker values run from 0 to size - 1, so newVal in the change listeners indexes the
            // text arrays directly.
            loanTermPicker.minValue = 0
            loanTermPicker.maxValue = loanTermText.size - 1
            loanTermPicker.displayedValues = loanTermText
            loanTypePicker.minValue = 0
            loanTypePicker.maxValue = loanTypeText.size - 1
            loanTypePicker.displayedValues = loanTypeText
        }
        // This needs a dialog with a window, meaning the fragment must be shown as a dialog.
        // Otherwise the `!!` throws here.
        val decorView = dialog?.window?.decorView!!
        decorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                decorView.getWindowVisibleDisplayFrame(r)
                val screenHeight: Int = decorView.rootView.height
                val keypadHeight = screenHeight - r.bottom
                // The keyboard counts as open when the hidden part of the window is over 15% of
                // the root height. For example, with a root of 2000 and a visible bottom of 1600,
                // 400 > 300 gives true.
                keyboardPending = keypadHeight > screenHeight * 0.15
            }
        })
        binding!!.run {
            asRemove.setOnClickListener {
                deleteAccount()
            }
            save.setOnClickListener {
                saveAccount()
            }
            acList.setOnClickListener {
                hideSoftInput()
            }
            // Focusing any text field hides both pickers.
            acAlias.onFocusChangeListener = View.OnFocusChangeListener { _: View, hasFocus: Boolean ->
                if (hasFocus) {
                    loanTermPicker.visibility = View.GONE
                    loanTypePicker.visibility = View.GONE
                }
            }
            acDummy.onFocusChangeListener = View.OnFocusChangeListener { _: View, hasFocus: Boolean ->
                if (hasFocus) {
                    loanTermPicker.visibility = View.GONE
                    loanTypePicker.visibility = View.GONE
                }
            }
            acLoanAmount.onFocusChangeListener =
                View.OnFocusChangeListener { _: View, hasFocus: Boolean ->
                    if (hasFocus) {
                        loanTermPicker.visibility = View.GONE
                        loanTypePicker.visibility = View.GONE
                    }
                }
            acLoanType.setOnClickListener {
                // While the keyboard is open, a tap only closes it. The picker appears on the next
                // tap.
                if (keyboardPending) hideSoftInput() else loanTypePicker.visibility = View.VISIBLE
            }
            loanTermPicker.setOnClickListener {
                if (keyboardPending) hideSoftInput() else loanTermPicker.visibility = View.VISIBLE
            }
            loanTermPicker.setOnValueChangedListener { _: NumberPicker?, _: Int, newVal: Int ->
                acLoanTerm.text =
                    loanTermText[newVal]
            }
            acLoanRate.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    loanTermPicker.visibility = View.GONE
                    loanTypePicker.visibility = View.GONE
                }
            }
            acLoanTerm.setOnClickListener {
                if (keyboardPending) hideSoftInput() else loanTermPicker.visibility = View.VISIBLE
            }
            loanTypePicker.setOnClickListener {
                if (keyboardPending) hideSoftInput() else loanTypePicker.visibility = View.VISIBLE
            }
            loanTypePicker.setOnValueChangedListener { _: NumberPicker?, _: Int, newVal: Int ->
                acLoanType.text =
                    loanTypeText[newVal]
            }
            // This only closes the keyboard. No other action is attached here.
            acLoanKeep.setOnClickListener {
                hideSoftInput()
            }
            acLoanStart.setOnClickListener {
                hideSoftInput()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState).apply {
            // The listener runs once the dialog is shown, when the bottom sheet container exists.
            setOnShowListener(BottomSheetShowListener(this))
        }
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Ads stay hidden in beta builds or when the caller passed ipNoAds.
        if (App.betaEnabled || noAds) {
            binding!!.adMob.visibility = View.GONE
        } else {
            binding!!.adMob.visibility = View.VISIBLE
            // This initializes on every resume, with an empty completion callback.
            MobileAds.initialize(requireContext()) {}
            val adMob = binding!!.adMob
            // The ad height comes from App.adHeight and is set before the request is loaded.
            val params = adMob.layoutParams as ConstraintLayout.LayoutParams
            params.height = App.adHeight
            adMob.layoutParams = params
            adMob.loadAd(AdRequest.Builder().build())
        }
        GlobalScope.launch(Dispatchers.Main) {
            // The remove button appears only when editing an existing account, meaning accountNo
            // is non-empty. The `?.` skips this if the view was already destroyed when the
            // coroutine ran.
            binding?.asRemove?.visibility = if (accountNo.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun showMessage(message: CharSequence) {
        val snackbar = Snackbar.make(binding!!.bottomTitle, message, Snackbar.LENGTH_SHORT)
        snackbar.setAnchorView(binding!!.bottomTitle)
        snackbar.show()
    }

    private fun deleteAccount() {
        GlobalScope.launch(Dispatchers.Main) {
            // The keyboard is closed first, while the fragment is still attached for
            // requireActivity, then the sheet is dismissed.
            hideSoftInput()
            dismiss()
        }
    }

    private fun saveAccount() {
        GlobalScope.launch(Dispatchers.Main) {
            // This follows the same order as deleteAccount: close the keyboard, then dismiss.
            hideSoftInput()
            dismiss()
        }
    }

    /**
     * 隱藏鍵盤
     */
    private fun hideSoftInput() {
        // Without this guard, the toggle below would open a keyboard that is currently hidden.
        if (!keyboardPending) return
        val imm = requireActivity()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // This toggles rather than hides, so it closes the keyboard only because the guard above
        // ensured it was open.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        // The flag is cleared so a second call before the next layout pass does not toggle the
        // keyboard back open.
        keyboardPending = false
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling the sheet also closes the keyboard.
        hideSoftInput()
    }
}
