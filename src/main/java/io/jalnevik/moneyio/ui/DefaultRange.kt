package io.jalnevik.moneyio.ui

import app.base.BaseActivity
import app.calendar.CalendarFragment
import io.jalnevik.moneyio.base.App
import unnamed.ScreenClickListener

/** The calendar sheet's preset of each range type (R.array.range_type_value): its ScreenClickListener mode, as the sheet wires its ca_* entry. */
private val RANGE_PRESETS = mapOf("r_today" to 0, "r_unlimited" to 2, "r_this_week" to 4, "r_week_today" to 5, "r_this_month" to 7,
    "r_month_today" to 8, "r_this_year" to 10, "r_year_today" to 11)

/**
 * A home's first period: the calendar sheet's preset of the default range type (App.defaultRangeType, stored by the
 * describe-range sheet), run by the sheet's own handler on a sheet that is added but never shown (its applyRange sets
 * the home's period and loads it, then removes the sheet). False for "r_latest_bill", whose range the shown sheet reads
 * from the card's statement: the home keeps its period.
 */
fun BaseActivity.applyDefaultRange(): Boolean {
    val mode = RANGE_PRESETS[App.defaultRangeType] ?: return false
    val sheet = CalendarFragment()
    supportFragmentManager.beginTransaction().add(sheet, "DefaultRange").commitNow()
    ScreenClickListener(mode, sheet).onClick(null)
    supportFragmentManager.executePendingTransactions()
    return true
}
