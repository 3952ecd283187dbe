/*
 * Shows a bottom-sheet dialog for adding or editing an account of the type given in the fragment
 * arguments. onCreateView inflates and keeps the binding. onViewCreated reads the arguments, takes
 * every DAO from MoneyIODatabase, fills the title and day pickers, and gives separate listener
 * objects a reference back to this fragment, each marked by an integer. onResume shows or hides
 * the ad and starts the async loading of data into the views. The binding, the lateinit DAOs and
 * the account Documents are shared state that exists only from onViewCreated until onDestroyView
 * nulls the binding.
 */
package app.calendar

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.ads.AdRequest
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar

import app.ui.binding.AccountEditorBinding
import app.account.model.Document
import app.db.dao.BookDaoBase
import app.db.dao.CategoryTierQueries
import app.db.dao.DaoMutations
import app.db.dao.DataStore
import app.db.dao.DictionaryDao
import app.db.dao.DictionaryDao2
import app.db.dao.IncomeQueryDao
import app.db.dao.InvoiceCarrierDao
import app.db.dao.InvoiceItemDao
import app.db.query.QueryBase
import app.filter.RangeInputFilter
import app.format.Formatting
import unnamed.AccountPickerListener
import unnamed.EditorClickListener
import unnamed.EditorFocusListener

import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Every lateinit field below is assigned in onViewCreated. Reading one before that throws
 * UninitializedPropertyAccessException, so listeners and coroutines must only run after the view
 * is created.
 */
class AccountEditorFragment : BottomSheetDialogFragment()
{
    // Fragment的binding，對應fragment_account_editor.xml
    @JvmField var binding : AccountEditorBinding? = null

    lateinit var tbAccountDao         : DataStore
    lateinit var tbBudgetDao          : DictionaryDao
    lateinit var tbPayeeDao           : DictionaryDao2
    lateinit var tbScheduleDao        : InvoiceCarrierDao
    lateinit var tbRecordDao          : IncomeQueryDao
    lateinit var tbRateDao            : DaoMutations
    lateinit var tbCurrencyRateDao    : BookDaoBase
    lateinit var tbCurrencyDao        : CategoryTierQueries
    lateinit var tbInvoiceItemDao     : InvoiceItemDao
    lateinit var accountDto           : QueryBase
    lateinit var accountNo            : String    // 編輯帳戶編號
    /**
     * Defaults to "AC" when the argument is missing. Any code not matched in the title `when`
     * falls back to the generic account title.
     */
    var accountType                   : String? = null // 帳戶類型
    lateinit var accountVo            : Document  // 編輯帳戶Vo
    lateinit var uiAccountVo          : Document  // 新增、編輯帳戶Vo
    @JvmField var keyboardShown                 = false     // 軟鍵盤是否顯示中
    private var noAds                         = false     // 廣告相關資料
    @Suppress("SpellCheckingInspection")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The style is applied to the theme before inflating, so the inflated views resolve its
        // attributes.
        requireContext().theme.applyStyle(R.style.MioTheme, true) // 連結主題style
        return AccountEditorBinding.bind(inflater.inflate(R.layout.fragment_account_editor, container, false)).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // 取的主Activity參數，@ipAcType 帳戶類型，@ipAcNo傳入的編輯帳戶編號，@ipNoAds 不顯示廣告
        requireArguments().apply {
            // The `?: "AC"` and `?: ""` fallbacks keep accountType and accountNo non-null even if
            // a stored value is null.
            accountType = getString("ipAcType", "AC") ?: "AC"
            accountNo   = getString("ipAcNo"  , ""  ) ?: ""
            noAds       = getBoolean("ipNoAds", false)
        }

        // 取得 MoneyIODatabase 進行所有資料表的初始化
        MoneyIODatabase.getDatabase(requireActivity().applicationContext).apply {
            accountDto         = queryBase()
            tbAccountDao       = dataStore()
            tbBudgetDao        = dictionaryDao()
            tbPayeeDao         = expenseDao()
            tbScheduleDao      = invoiceCarrierDao()
            tbRecordDao        = incomeQueryDao()
            tbRateDao          = daoMutations()
            tbCurrencyRateDao  = bookDao()
            tbCurrencyDao      = currencyDao()
            tbInvoiceItemDao   = tbInvoiceItemDao()
        }

        // 設置標題
        binding!!.bottomTitle.text = getString(
            when(accountType)
            {
                "AB"  -> R.string.s_account_bank
                "AC"  -> R.string.s_account_cash
                "ACC" -> R.string.s_account_credit_card
                "AIC" -> R.string.s_account_e_money
                "AMP" -> R.string.s_account_mobile_pay
                else  -> R.string.s_account
            }
        )

        // 設置餘額輸入格式
        binding!!.acAmount.filters = arrayOf(RangeInputFilter(-1E8f, 1E8f, 0, 4))
        // 設置日期、數字
        var dataList = resources.getStringArray(R.array.every_month_day_text).toList()
        // The first entry of the string array is dropped. If the array holds 32 entries, 31
        // remain, and picker value n shows entry n-1 of the trimmed list.
        if (dataList.isNotEmpty()) dataList = dataList.subList(1, dataList.size)
        // 設置付款日期
        binding!!.acPaymentDatePicker.minValue = 1
        // With minValue 1 and maxValue equal to the list size, every picker value maps to exactly
        // one displayed label. An empty array would give a max of 0, below the min.
        binding!!.acPaymentDatePicker.maxValue = dataList.size
        binding!!.acPaymentDatePicker.displayedValues = dataList.toTypedArray()
        // 設置結帳日期
        binding!!.acStatementDatePicker.minValue = 1
        binding!!.acStatementDatePicker.maxValue = dataList.size
        binding!!.acStatementDatePicker.displayedValues = dataList.toTypedArray()

        // 監聽底部彈窗佈局變化
        dialog?.window?.decorView!!.let{
            // The listener gets the decor view and this fragment, so it can observe layout changes
            // of the whole dialog window.
            it.viewTreeObserver.addOnGlobalLayoutListener(SheetKeyboardVisibilityListener(it, this))
        }

        // 設置編輯帳戶 輸入、焦點消失檢查
        binding!!.acAlias.onFocusChangeListener  = EditorFocusListener(0, this)
        // One listener class serves both fields. The integer passed is the only thing that tells
        // them apart.
        binding!!.acAmount.onFocusChangeListener = EditorFocusListener(1, this)

        // Each tappable row and its picker gets its own EditorClickListener index, and each picker
        // gets an AccountPickerListener index.
        binding!!.acCurrency.setOnClickListener(EditorClickListener(4, this))
        binding!!.acCurrencyPicker.setOnClickListener(EditorClickListener(5, this))
        binding!!.acCurrencyPicker.setOnValueChangedListener(AccountPickerListener(1,this))

        binding!!.acStatementDate.setOnClickListener(EditorClickListener(6, this))
        binding!!.acStatementDatePicker.setOnClickListener(EditorClickListener(7, this))
        binding!!.acStatementDatePicker.setOnValueChangedListener(AccountPickerListener(2, this))

        binding!!.acPaymentDate.setOnClickListener(EditorClickListener(0, this))
        binding!!.acPaymentDatePicker.setOnClickListener(EditorClickListener(1, this))
        binding!!.acPaymentDatePicker.setOnValueChangedListener(AccountPickerListener(0, this))

        // 刪除帳戶
        binding!!.asRemove.setOnClickListener(EditorClickListener(2, this))
        // 存檔
        binding!!.acSave.setOnClickListener(EditorClickListener(3, this))
    }
    override fun onResume() {
        super.onResume()
        // The ad is shown only when the app is not in beta and the caller did not pass ipNoAds.
        // Otherwise its view is removed from layout with GONE.
        if (!App.betaEnabled && !noAds) {
            binding!!.adMob.visibility = View.VISIBLE

            y1.b.k.j.e.t0(requireContext()) { }

            binding!!.adMob.apply{
                val params = layoutParams as ConstraintLayout.LayoutParams
                // The height is set from App.adHeight before loadAd, so the ad slot takes that
                // height.
                params.height = App.adHeight
                layoutParams = params
                loadAd(AdRequest.Builder().build())
            }
        }else{
            binding!!.adMob.visibility = View.GONE
        }
        // This runs on every resume, not just the first, so view data is reattached each time the
        // sheet returns to the foreground.
        GlobalScope.launch(w1.a.v0.a()) { attachAsyncDataToView() }
    }

    /**
     * The show listener is attached here because the sheet container only exists once the dialog
     * is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).also { dialog ->
        dialog.setOnShowListener(SheetShowListener(dialog))
    }
    class SheetShowListener(val dialog: Dialog) : DialogInterface.OnShowListener
    {
        override fun onShow(di: DialogInterface)
            { (dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout).setBackgroundResource(android.R.color.transparent)}
    }

    override fun onDestroyView(){
        super.onDestroyView()
        // Releasing the binding avoids holding views after destruction. Any later `binding!!`
        // access will throw.
        binding = null
    }

    override fun onCancel(dialog: DialogInterface)
    {   // 取消/關閉 處理
        // Nothing to do unless the keyboard was marked as shown. The flag is reset after toggling
        // so the next cancel does not toggle again.
        if(!keyboardShown) return
        with(requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            {toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)}
        keyboardShown = false
    }

    fun reloadData()
        { GlobalScope.launch(w1.a.v0.a()) { accountRemoveCoroutine() } }

    fun loadAccount()
        { GlobalScope.launch(w1.a.v0.a()) { checkAccountEditorRemove(this@AccountEditorFragment) } }

    /**
     * Both pickers hold day numbers counted from currentMonthStart(). Picker value v becomes an
     * offset of v-1 days, so 1 maps to the month start itself.
     */
    fun updateDatePickers() {
        // 設置結帳日期
        Formatting.addDays(Formatting.currentMonthStart(), binding!!.acStatementDatePicker.value - 1).also { statementDay ->
            // 計算結帳週期起日
            Formatting.addDays(Formatting.addMonths(statementDay, -1), 1).also {
                // The cycle start is one month before the statement day, plus one day. For a
                // statement offset of 24 days, the range runs from the day after that date last
                // month up to the statement day.
                binding!!.acStatementDate.text = "${Formatting.globalShortYearMonthDay(it)} - ${Formatting.globalShortYearMonthDay(statementDay)}"
            }

            // 設置付款日期
            Formatting.addDays(Formatting.currentMonthStart(), binding!!.acPaymentDatePicker.value - 1).let {
                // 付款日不晚於結帳日時，月份要加一
                if (it <= statementDay) Formatting.addMonths(it, 1) else it
            }.also {
                // 更新付款日期
                binding!!.acPaymentDate.text = Formatting.globalShortYearMonthDay(it)
            }
        }
    }

    @Suppress("SameParameterValue")
    fun showSnackbar(message: CharSequence){
        var bar = Snackbar.make(binding!!.bottomTitle, message, Snackbar.LENGTH_SHORT)
        // Anchoring to bottomTitle places the snackbar above that view instead of at the bottom of
        // the window.
        bar.setAnchorView(binding!!.bottomTitle)
        bar.show()
    }
}
