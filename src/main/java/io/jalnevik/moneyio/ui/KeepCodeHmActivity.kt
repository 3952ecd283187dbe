package io.jalnevik.moneyio.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.calendar.CalendarFragment
import androidx.activity.result.contract.ActivityResultContracts
import app.calendar.MenuFragment
import app.format.Formatting
import app.db.dao.ParameterDao
import app.ui.handlers.doVerticalMenu
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.launch

/** The horizontal-menu home screen: the totals per category code of the period. */
class KeepCodeHmActivity : BaseActivity() {

    lateinit var tbParameterDao: ParameterDao

    /** The period shown, yyyyMMdd both ends inclusive (CalendarFragment sets it). */
    var beginDate = Formatting.currentMonthStart()
    var endDate = Formatting.today()
    /** Filters (AccountBottomFragment): account numbers ("%" all, else comma-separated) and currency ("%" all). */
    var acNo = "%"
    var acForeign = "%"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_keep_code_hm)
        val db = MoneyIODatabase.getDatabase(applicationContext)
        tbParameterDao = db.parameterDao()
    }

    // ---- more block: the "more" sheet (MenuFragment over the M99 entries) and what its entries call ----

    val searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val categoryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val jointLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val invoiceCarrierLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }

    /**
     * The entries whose screens later issues write (reports, accounts, backup, invoices, the editors) and the billing offer
     * (the stand-in answers unpaid): until those exist these open nothing.
     */
    fun openChart() {}
    fun openAccount() {}
    fun openDatabase() {}
    fun removeAds() {}
    fun openInvoice() {}
    fun openInvoiceManual() {}
    fun scanInvoice() {}
    fun createTransfer(type: String) {}
    fun createKeep(type: String) {}
    /** KeepClickListener2: the sheet's account prompt (fewer than two accounts): waits for AccountActivity. */
    fun onSheetClick() {}

    // ---- end of more block ----

    /** MenuFragment's "vertical_menu" entry. */
    fun verticalMenu() {
        lifecycleScope.launch { doVerticalMenu() }
    }

    /** After a period change: reloads the screen for beginDate..endDate (the totals list loads here). */
    fun loadData() {
    }

    /** After a filter change (AccountBottomFragment). */
    fun refresh() = loadData()

    companion object {
        /** The summary row's date_mask: the calendar sheet. */
        @JvmStatic
        fun onDateMaskClick(a: KeepCodeHmActivity) {
            val sheet = CalendarFragment()
            sheet.arguments = android.os.Bundle().apply {
                putString("ipAcNo", a.acNo)
                putInt("ipBeginDate", a.beginDate)
                putInt("ipEndDate", a.endDate)
                putBoolean("ipNoAds", a.isAnyFlagSet())
            }
            sheet.show(a.supportFragmentManager, "CalendarFragment")
        }

        // ---- more block ----
        /** The horizontal menu's "more": the sheet of the M99 entries. */
        @JvmStatic
        fun showMore(a: KeepCodeHmActivity) {
            val sheet = MenuFragment()
            sheet.arguments = Bundle().apply {
                putString("ipTitle1", a.getString(R.string.s_more))
                putString("ipItem1", "M99")
                putBoolean("ipNoAds", a.isAnyFlagSet())
            }
            sheet.show(a.supportFragmentManager, "MenuFragment")
        }
    }
}
