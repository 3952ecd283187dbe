/*
 * Builds and drives a bottom-sheet form for a loan account. onCreateView inflates the layout into
 * an AccountLoanBinding. onViewCreated reads the fragment arguments, opens the DAOs from
 * MoneyIODatabase, sets up input filters and pickers, and wires listeners that each receive this
 * fragment. Each onResume shows or hides the ad, reloads the account through loadLoanAccount and
 * decides whether removal is offered. A global layout listener keeps keyboardPending in step with
 * the on-screen keyboard, and hideSoftInput, the picker taps, the removal path and onCancel all
 * read it. The binding exists only from onCreateView to onDestroyView, so any binding!! use must
 * fall inside that window.
 */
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
import app.db.dao.BookDaoBase
import app.db.dao.CategoryTierQueries
import app.db.dao.DaoMutations
import app.db.dao.DataStore
import app.db.dao.DictionaryDao
import app.db.dao.DictionaryDao2
import app.db.dao.InvoiceCarrierDao
import app.db.dao.InvoiceHeadDao
import app.db.dao.InvoiceItemDao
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
import io.jalnevik.moneyio.ui.AccountActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AccountFormClickListener
import unnamed.AddAccountFocusListener
import unnamed.LoanPickerListener

/**
 * 帳戶新增/編集功能表單
 */
class AccountLoanFragment : BottomSheetDialogFragment() {
    /**
     * Assigned in onViewCreated from the shared database, like the other lateinit DAO fields;
     * reading any of them before then throws UninitializedPropertyAccessException.
     */
    lateinit var accountDto: QueryBase
    lateinit var tbAccountDao: DataStore
    /**
     * Set in onCreateView and nulled in onDestroyView; the binding!! reads elsewhere assume the
     * view still exists.
     */
    @JvmField var binding: AccountLoanBinding? = null
    lateinit var accountVo: Document
    lateinit var uiAccountVo: Document
    var accountType: String? = null
    var accountNo: String? = null
    /**
     * Taken from the "ipNoAds" argument; onResume hides the ad when this is true or when
     * App.betaEnabled is true.
     */
    @JvmField var noAds = false
    /**
     * True while the layout listener measures a keyboard gap larger than 15% of the root view
     * height; hideSoftInput clears it.
     */
    @JvmField var keyboardPending = false
    /**
     * Filled from resources in onViewCreated; picker positions 0 to size - 1 index loanTermText
     * and loanTypeText, and the value arrays are loaded alongside them.
     */
    lateinit var loanTermText: Array<String>
    lateinit var loanTermValue: IntArray
    lateinit var loanTypeText: Array<String>
    lateinit var loanTypeValue: Array<String>
    private lateinit var tbCategoryDao: InvoiceCarrierDao
    lateinit var tbCurrencyDao: CategoryTierQueries
    lateinit var tbExpensesDao: DictionaryDao2
    private lateinit var tbInvoiceDao: DaoMutations
    lateinit var tbInvoiceItemDao: InvoiceItemDao
    private lateinit var tbLoanDao: DictionaryDao
    lateinit var tbInvoiceHeadDao: InvoiceHeadDao
    lateinit var tbBookDao: BookDaoBase

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Applied before inflating so the layout's theme attributes resolve against MioTheme.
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
        // Stored on the fragment so later callbacks and listeners can reach the views; the local
        // val of the same name shadows the field until here.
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
        // Missing arguments fall back to "AL" for the type and an empty account number; onResume
        // hides the remove button for the empty number.
        accountType = args.getString("ipAcType", "AL") ?: "AL"
        accountNo = args.getString("ipAcNo", "") ?: ""
        noAds = args.getBoolean("ipNoAds", false)
        val resources = resources
        loanTermText = resources.getStringArray(R.array.loan_term_text)
        loanTermValue = resources.getIntArray(R.array.loan_term_value)
        loanTypeText = resources.getStringArray(R.array.loan_type_text)
        loanTypeValue = resources.getStringArray(R.array.loan_type_value)
        // Every DAO below comes from this one database instance, obtained with the application
        // context rather than the activity.
        val database = MoneyIODatabase.getDatabase(requireActivity().applicationContext)
        accountDto = database.queryBase()
        tbAccountDao = database.dataStore()
        tbLoanDao = database.dictionaryDao()
        tbExpensesDao = database.expenseDao()
        tbCategoryDao = database.invoiceCarrierDao()
        // The cast requires the returned DAO to be an InvoiceHeadDao; anything else throws
        // ClassCastException.
        tbInvoiceHeadDao = database.invoiceHeadDao() as InvoiceHeadDao
        tbInvoiceItemDao = database.tbInvoiceItemDao()
        tbInvoiceDao = database.daoMutations()
        tbBookDao = database.bookDao()
        tbCurrencyDao = database.currencyDao()
        binding!!.bottomTitle.text = getString(R.string.s_account_loan)
        // The amount field uses a RangeInputFilter built with bounds 0 and 100000000 and the
        // further arguments 0 and 4; the rate field below uses 0 and 100 with the same further
        // arguments.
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
        // maxValue is size - 1 so that each displayed label maps to exactly one picker position;
        // for example, five term labels give positions 0 to 4.
        binding!!.run {
            acLoanTermPicker.minValue = 0
            acLoanTermPicker.maxValue = loanTermText.size - 1
            acLoanTermPicker.displayedValues = loanTermText
            acLoanTypePicker.minValue = 0
            acLoanTypePicker.maxValue = loanTypeText.size - 1
            acLoanTypePicker.displayedValues = loanTypeText
        }
        // The !! requires the dialog and its window to exist when the view is created.
        val decorView = dialog?.window?.decorView!!
        decorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                decorView.getWindowVisibleDisplayFrame(r)
                val screenHeight: Int = decorView.rootView.height
                // Worked example: a root height of 2000 and a visible bottom of 1400 give 600,
                // which is above 2000 * 0.15 = 300, so keyboardPending becomes true; a bottom of
                // 1900 gives 100 and leaves it false, so a smaller gap does not count as a
                // keyboard.
                val keypadHeight = screenHeight - r.bottom
                keyboardPending = keypadHeight > screenHeight * 0.15
            }
        })
        binding!!.run {
            // Removal starts with checkAccountLoanRemove, launched on the main dispatcher;
            // deleteAccount below performs the delete itself.
            asRemove.setOnClickListener {
                GlobalScope.launch(Dispatchers.Main) { checkAccountLoanRemove(this@AccountLoanFragment) }
            }
            acSave.setOnClickListener(AccountFormClickListener(5, this@AccountLoanFragment))
            acList.setOnClickListener(AccountFormClickListener(6, this@AccountLoanFragment))
            // Each text field keeps its value on the account when focus leaves it; focusing one hides the pickers.
            acAlias.onFocusChangeListener = AddAccountFocusListener(2, this@AccountLoanFragment)
            acDummy.onFocusChangeListener = AddAccountFocusListener(1, this@AccountLoanFragment)
            acLoanAmount.onFocusChangeListener = AddAccountFocusListener(3, this@AccountLoanFragment)
            acLoanType.setOnClickListener(AccountFormClickListener(0, this@AccountLoanFragment))
            // While the keyboard is up, a tap on the picker only hides the keyboard; a later tap,
            // with keyboardPending false, makes the picker visible.
            acLoanTermPicker.setOnClickListener {
                if (keyboardPending) hideSoftInput() else acLoanTermPicker.visibility = View.VISIBLE
            }
            acLoanTermPicker.setOnValueChangedListener(LoanPickerListener(0, this@AccountLoanFragment))
            acLoanRate.onFocusChangeListener = AddAccountFocusListener(0, this@AccountLoanFragment)
            acLoanTerm.setOnClickListener(AccountFormClickListener(7, this@AccountLoanFragment))
            acLoanTypePicker.setOnClickListener {
                if (keyboardPending) hideSoftInput() else acLoanTypePicker.visibility = View.VISIBLE
            }
            acLoanTypePicker.setOnValueChangedListener(LoanPickerListener(1, this@AccountLoanFragment))
            acLoanKeep.setOnClickListener(AccountFormClickListener(3, this@AccountLoanFragment))
            acLoanStart.setOnClickListener(AccountFormClickListener(2, this@AccountLoanFragment))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The show listener expands the sheet fully once the dialog appears.
        val dialog = super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener(BottomSheetShowListener(this))
        }
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Ads are skipped in beta mode or when the caller passed ipNoAds; otherwise the SDK is
        // initialized and the view is resized to App.adHeight before the request loads.
        if (App.betaEnabled || noAds) {
            binding!!.adMob.visibility = View.GONE
        } else {
            binding!!.adMob.visibility = View.VISIBLE
            MobileAds.initialize(requireContext()) {}
            val adMob = binding!!.adMob
            val params = adMob.layoutParams as ConstraintLayout.LayoutParams
            params.height = App.adHeight
            adMob.layoutParams = params
            adMob.loadAd(AdRequest.Builder().build())
        }
        // Runs on every resume, so the form is refilled from the stored account each time the
        // sheet returns to the foreground.
        loadLoanAccount()
        GlobalScope.launch(Dispatchers.Main) {
            // binding?. tolerates the view being destroyed before this coroutine runs; removal is
            // offered only when an account number is present.
            binding?.asRemove?.visibility = if (accountNo.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun showMessage(message: CharSequence) {
        // Anchored to the title view inside the sheet rather than to the bottom of the screen.
        val snackbar = Snackbar.make(binding!!.bottomTitle, message, Snackbar.LENGTH_SHORT)
        snackbar.setAnchorView(binding!!.bottomTitle)
        snackbar.show()
    }

    /** Fills the sheet from the stored account (AccountLoanAttachJob). */
    fun loadLoanAccount() {
        GlobalScope.launch(Dispatchers.Main) { AccountLoanAttachJob(this@AccountLoanFragment)() }
    }

    /** The loan's instalments: removed (DeleteExpensesCoroutine) and booked from the schedule (AccountLoanInsertExpenses). */
    @Suppress("UNCHECKED_CAST")
    suspend fun deleteExpenses() = withContext(Dispatchers.IO, DeleteExpensesCoroutine(this, null) as suspend CoroutineScope.() -> Unit)

    /**
     * Like deleteExpenses, this runs the job on the IO dispatcher and suspends the caller until it
     * finishes; the unchecked cast adapts the job object to the block type withContext expects.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun insertExpenses() = withContext(Dispatchers.IO, AccountLoanInsertExpenses(this, null) as suspend CoroutineScope.() -> Unit)

    fun deleteAccount() {
        GlobalScope.launch(Dispatchers.Main) {
            // The keyboard is hidden before the first suspension, while the fragment is certainly
            // still attached.
            hideSoftInput()
            // The confirmed removal takes the account and its instalments.
            withContext(Dispatchers.IO) { tbAccountDao.deleteByKey(accountVo.accountNo); deleteExpenses() }
            // The IO work may outlast the fragment; once it is detached, activity and dismiss
            // would fail, so the coroutine stops. Otherwise the host must be an AccountActivity,
            // which refreshes its list for accountType.
            if (!isAdded) return@launch
            (activity as AccountActivity).refreshAccounts(accountType)
            dismiss()
        }
    }

    fun saveAccount() {
        GlobalScope.launch(Dispatchers.Main) {
            // Hides the keyboard first, then closes the sheet.
            hideSoftInput()
            dismiss()
        }
    }

    /**
     * 隱藏鍵盤
     */
    fun hideSoftInput() {
        // With no keyboard measured there is nothing to hide, and the toggle below would open one
        // instead.
        if (!keyboardPending) return
        val imm = requireActivity()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput flips the current keyboard state, so with keyboardPending true it closes
        // the keyboard; the flag is reset at once instead of waiting for the next layout pass.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        keyboardPending = false
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling the sheet by back press or an outside tap also closes the keyboard.
        hideSoftInput()
    }
}
