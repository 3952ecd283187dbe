/*
 * Saves the colour picked in a DescribeColorFragment for its current category tier and refreshes
 * the matching App-level category list. It then pushes the sheet's date range to the host
 * activity, reloads it, and closes the sheet. The database and cache work runs on the IO
 * dispatcher. The activity updates run after withContext returns, back on the caller's dispatcher.
 * The sheet's binding and its preview tint list must be non-null, or the !! operators throw.
 */
package app.calendar

import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.KeepAccountActivity
import io.jalnevik.moneyio.ui.KeepAccountHmActivity
import io.jalnevik.moneyio.ui.KeepActivity
import io.jalnevik.moneyio.ui.KeepCodeHmActivity
import io.jalnevik.moneyio.ui.KeepHmActivity
import io.jalnevik.moneyio.ui.ReportCodeActivity
import io.jalnevik.moneyio.ui.ReportKeepActivity
import io.jalnevik.moneyio.ui.ReportNodeActivity
import io.jalnevik.moneyio.ui.ReportOverviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveColor(sheet: DescribeColorFragment) {
    withContext(Dispatchers.IO) {
        val categoryTierDao = sheet.tbCategoryTierDao
        // Strip the alpha channel before formatting as #RRGGBB
        val colorInt =
            sheet.binding!!.cpPreview.backgroundTintList!!.defaultColor and 0x00FFFFFF
        // For example, a tint of 0xFF3366CC masks to 0x3366CC and becomes "#3366CC". A tint of
        // 0xFF0000FF becomes "#0000FF", because %06X pads to six digits.
        val hexColor = String.format("#%06X", colorInt)
        val code = sheet.currentTier.code
        // Every tier row with this code gets the new colour. The lists reloaded below are queried
        // after this update, so they already carry it.
        categoryTierDao.updateColorByCode(hexColor, code)

        // This branch is keyed on describeValue alone, and both transfer pairs share one setter. A
        // value that matches no branch leaves every cached list untouched.
        when (sheet.describeValue) {
            "RE_AMOUNT" -> App.setAmountCategories(categoryTierDao.findByKey(sheet.currentTier.code).toMutableList())
            "RE_INCOME" -> App.setIncomeCategories(categoryTierDao.findByKey(sheet.currentTier.code).toMutableList())
            "RE_EX_TRANSFER_ACC" -> App.setExTransferCategories(categoryTierDao.findByKey(sheet.currentTier.code).toMutableList())
            "RE_IN_TRANSFER" -> App.setInTransferCategories(categoryTierDao.findByKey(sheet.currentTier.code).toMutableList())
            "RE_EX_TRANSFER" -> App.setExTransferCategories(categoryTierDao.findByKey(sheet.currentTier.code).toMutableList())
            "RE_EXPENSES" -> App.setExpensesCategories(categoryTierDao.findByKey(sheet.currentTier.code).toMutableList())
            "RE_IN_TRANSFER_ACC" -> App.setInTransferCategories(categoryTierDao.findByKey(sheet.currentTier.code).toMutableList())
        }

        // This branch is keyed on describeValue joined to the tier code, so describeValue "CT_AC"
        // with code "AB" gives "CT_AC_AB". The first branch's keys never begin with "CT_", so for
        // any input at most one of the two when blocks fires.
        when ("${sheet.describeValue}_${sheet.currentTier.code}") {
            "CT_AC_ACC" -> App.setAccCategories(categoryTierDao.findByKey(sheet.currentTier.code).toMutableList())
            "CT_AC_AIC" -> App.setAicCategories(categoryTierDao.findByKey(sheet.currentTier.code).toMutableList())
            "CT_AC_AB" -> App.setAbCategories(categoryTierDao.findByKey(sheet.currentTier.code).toMutableList())
            "CT_AC_AC" -> App.setAcCategories(categoryTierDao.findByKey(sheet.currentTier.code).toMutableList())
            "CT_AC_AL" -> App.setAlCategories(categoryTierDao.findByKey(sheet.currentTier.code).toMutableList())
        }
    }

    // If the sheet is no longer attached, this is null and none of the checks below match.
    val parentActivity = sheet.activity

    // Each check is a separate if. A matching activity gets the sheet's date range before
    // reloadData, so the reload uses that range and the new colour.
    if (parentActivity is KeepActivity) {
        parentActivity.beginDate = sheet.beginDate
        parentActivity.endDate = sheet.endDate
        parentActivity.reloadData()
    }

    if (parentActivity is KeepAccountActivity) {
        parentActivity.beginDate = sheet.beginDate
        parentActivity.endDate = sheet.endDate
        parentActivity.reloadData()
    }

    if (parentActivity is ReportOverviewActivity) {
        parentActivity.beginDate = sheet.beginDate
        parentActivity.endDate = sheet.endDate
        parentActivity.reloadData()
    }

    if (parentActivity is ReportNodeActivity) {
        parentActivity.beginDate = sheet.beginDate
        parentActivity.endDate = sheet.endDate
        parentActivity.reloadData()
    }

    if (parentActivity is ReportCodeActivity) {
        parentActivity.beginDate = sheet.beginDate
        parentActivity.endDate = sheet.endDate
        parentActivity.reloadData()
    }

    if (parentActivity is ReportKeepActivity) {
        parentActivity.beginDate = sheet.beginDate
        parentActivity.endDate = sheet.endDate
        parentActivity.reloadData()
    }

    if (parentActivity is KeepCodeHmActivity) {
        parentActivity.beginDate = sheet.beginDate
        parentActivity.endDate = sheet.endDate
        parentActivity.reloadData()
    }

    if (parentActivity is KeepHmActivity) {
        parentActivity.beginDate = sheet.beginDate
        parentActivity.endDate = sheet.endDate
        parentActivity.reloadData()
    }

    if (parentActivity is KeepAccountHmActivity) {
        parentActivity.beginDate = sheet.beginDate
        parentActivity.endDate = sheet.endDate
        parentActivity.reloadData()
    }
    // The sheet is dismissed last, after the host activity has been told to reload.
    sheet.dismiss()
}
