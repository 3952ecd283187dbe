package io.jalnevik.moneyio.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.calendar.CalendarFragment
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
    }
}
