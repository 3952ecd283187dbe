/*
 * Loads the latest statement date for the fragment's account and date range, then updates the
 * date-range chips to match. The query runs on the IO dispatcher and writes monthCount; in the
 * zh-TW locale that value also sets dayCount. beginDate, endDate, dayCount and monthCount then go
 * to Formatting.rangeLabel, and the label it returns decides which chip gets primary colors. Every
 * other chip gets surface colors, and the custom chip is marked only when the label matches no
 * preset key.
 */
package app.calendar

import android.content.res.ColorStateList
import android.view.View
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import app.account.model.CountRecord as UiAccount
import io.jalnevik.moneyio.ui.InvoiceActivity
import io.jalnevik.moneyio.ui.ReportAccountActivity
import io.jalnevik.moneyio.ui.ReportCodeActivity
import io.jalnevik.moneyio.ui.ReportKeepActivity
import io.jalnevik.moneyio.ui.ReportNodeActivity
import io.jalnevik.moneyio.ui.ReportOverviewActivity
import io.jalnevik.moneyio.ui.SearchActivity
import app.format.Formatting
import app.db.query.AccountDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CalendarFragment.attachAsyncDataToView() {
  // The force-unwrap throws when binding is null, so this must run while the fragment's view
  // exists.
  val binding = binding!!
  // The cast throws ClassCastException when dao is not an AccountDao.
  val accountDto = dao as AccountDao
  // monthCount is assigned inside this block, and withContext returns only after the block
  // finishes, so the code below always reads the freshly loaded value.
  withContext(Dispatchers.IO) {
    // A string with no comma splits into a one-element list, ["ACC"].
    val types = "ACC".split(",")

    // First matching row, or an empty one when the query finds nothing
    monthCount = (
      accountDto.findStatementList(
        types,
        accountNo,
        beginDate,
        endDate
      ).firstOrNull() ?: UiAccount()
    ).lSDate
  }

  // A value of zero or below is treated as having no statement, and the latest-bill chip is
  // hidden.
  if (monthCount > 0) {
    val localeTag = Formatting.toLocaleTag(null)

    when (localeTag) {
      "zh-TW" -> {
        // The value is moved by addMonths with -1 and then by addDays with 1. dayCount is updated
        // only in this branch; otherwise it keeps whatever value it already had, and that value
        // still goes into rangeLabel below.
        dayCount = Formatting.addDays(Formatting.addMonths(monthCount, -1), 1)
        binding.caLatestBill.visibility = View.VISIBLE
      }

      else -> {
        // In other locales the chip stays hidden even when a statement date exists.
        binding.caLatestBill.visibility = View.GONE
      }
    }
  } else {
    binding.caLatestBill.visibility = View.GONE
  }

  when {
    (App.betaEnabled && activity is InvoiceActivity) or
      (App.betaEnabled && activity is ReportOverviewActivity) or
      (App.betaEnabled && activity is ReportAccountActivity) or
      (App.betaEnabled && activity is ReportNodeActivity) or
      (App.betaEnabled && activity is ReportCodeActivity) or
      (App.betaEnabled && activity is ReportKeepActivity) or
      (activity is SearchActivity) -> {
      // SearchActivity always shows the unlimited chip, while the invoice and report activities
      // show it only when App.betaEnabled is true; the infix or evaluates every operand.
      binding.caUnlimited.visibility = View.VISIBLE
    }

    else -> {
      binding.caUnlimited.visibility = View.GONE
    }
  }

  val context = requireContext()

  // The two tint lists are built once and shared by all the chips below.
  val checkedColorStateList = ColorStateList.valueOf(
    context.getColor(R.color.color_primary)
  )
  val uncheckedColorStateList = ColorStateList.valueOf(
    context.getColor(R.color.color_surface)
  )
  // Each chip below compares this label with its own key, so at most one preset chip is marked.
  val currentLabel = Formatting.rangeLabel(beginDate, endDate, dayCount, monthCount)

  binding.caThisWeek.backgroundTintList =
    if (currentLabel == "r_this_week")
      checkedColorStateList else uncheckedColorStateList
  binding.caWeekToday.backgroundTintList =
    if (currentLabel == "r_week_today")
      checkedColorStateList else uncheckedColorStateList
  binding.ca7DaysAgo.backgroundTintList =
    if (currentLabel == "r_7_days_ago")
      checkedColorStateList else uncheckedColorStateList
  binding.caThisMonth.backgroundTintList =
    if (currentLabel == "r_this_month")
      checkedColorStateList else uncheckedColorStateList
  binding.caMonthToday.backgroundTintList =
    if (currentLabel == "r_month_today")
      checkedColorStateList else uncheckedColorStateList
  binding.ca30DaysAgo.backgroundTintList =
    if (currentLabel == "r_30_days_ago")
      checkedColorStateList else uncheckedColorStateList
  binding.caThisYear.backgroundTintList =
    if (currentLabel == "r_this_year")
      checkedColorStateList else uncheckedColorStateList
  binding.caYearToday.backgroundTintList =
    if (currentLabel == "r_year_today")
      checkedColorStateList else uncheckedColorStateList
  binding.ca180DaysAgo.backgroundTintList =
    if (currentLabel == "r_180_days_ago")
      checkedColorStateList else uncheckedColorStateList
  binding.caToday.backgroundTintList =
    if (currentLabel == "r_today")
      checkedColorStateList else uncheckedColorStateList
  binding.caLatestBill.backgroundTintList =
    if (currentLabel == "r_latest_bill")
      checkedColorStateList else uncheckedColorStateList
  binding.caUnlimited.backgroundTintList =
    if (currentLabel == "r_unlimited")
      checkedColorStateList else uncheckedColorStateList
  // Custom is highlighted only when the range matches none of the presets
  binding.caCustom.backgroundTintList =
    if (currentLabel in arrayOf(
        "r_this_month",
        "r_7_days_ago",
        "r_this_week",
        "r_this_year",
        "r_30_days_ago",
        "r_latest_bill",
        "r_today",
        "r_year_today",
        "r_month_today",
        "r_unlimited",
        "r_180_days_ago",
        "r_week_today")
    )
      uncheckedColorStateList else checkedColorStateList

  // Text colors follow the background: onPrimary on a marked chip, onSurface on an unmarked one.
  val onPrimary = context.getColor(R.color.color_on_primary)
  val onSurface = context.getColor(R.color.color_on_surface)

  binding.caThisWeek.setTextColor(if (currentLabel == "r_this_week") onPrimary else onSurface)
  binding.caWeekToday.setTextColor(if (currentLabel == "r_week_today") onPrimary else onSurface)
  binding.ca7DaysAgo.setTextColor(if (currentLabel == "r_7_days_ago") onPrimary else onSurface)
  binding.caThisMonth.setTextColor(if (currentLabel == "r_this_month") onPrimary else onSurface)
  binding.caMonthToday.setTextColor(if (currentLabel == "r_month_today") onPrimary else onSurface)
  binding.ca30DaysAgo.setTextColor(if (currentLabel == "r_30_days_ago") onPrimary else onSurface)
  binding.caThisYear.setTextColor(if (currentLabel == "r_this_year") onPrimary else onSurface)
  binding.caYearToday.setTextColor(if (currentLabel == "r_year_today") onPrimary else onSurface)
  binding.ca180DaysAgo.setTextColor(if (currentLabel == "r_180_days_ago") onPrimary else onSurface)
  binding.caToday.setTextColor(if (currentLabel == "r_today") onPrimary else onSurface)
  binding.caLatestBill.setTextColor(if (currentLabel == "r_latest_bill") onPrimary else onSurface)
  binding.caUnlimited.setTextColor(if (currentLabel == "r_unlimited") onPrimary else onSurface)
  // This key list repeats the one used for the custom background tint. Both lists must list every
  // preset key, or a preset and the custom chip can be marked together.
  binding.caCustom.setTextColor(
    if (currentLabel in arrayOf(
        "r_this_month",
        "r_7_days_ago",
        "r_this_week",
        "r_this_year",
        "r_30_days_ago",
        "r_latest_bill",
        "r_today",
        "r_year_today",
        "r_month_today",
        "r_unlimited",
        "r_180_days_ago",
        "r_week_today")
    )
      onSurface else onPrimary
  )
}
