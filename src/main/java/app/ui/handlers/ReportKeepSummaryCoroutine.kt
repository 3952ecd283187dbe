/*
 * Fills the report summary. A single BatchRecord for the selected year, month and period type is
 * handed to the adapter. Async tasks in the given scope then load the foreign-currency account row
 * and, unless period type is 0, the category totals into the first record, and each refreshes the
 * list when it finishes.
 */
package app.ui.handlers

import app.account.model.BatchRecord
import io.jalnevik.moneyio.ui.ReportKeepActivity
import app.format.Formatting.FormatUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

fun ReportKeepActivity.reportKeepSummary(scope: CoroutineScope) {
    val tempData = arrayListOf<BatchRecord>(
        BatchRecord().apply {
            year = selectedYear
            month = selectedMonth
            periodType = selectedPeriodType
        }
    )
    summaryAdapter.t(tempData)

    scope.async {
        // first throws if the query returns no rows.
        summaryAdapter.data.first().setAccountRow(
            accountDto.loadForeignCurrencyTotals(
                selectedYear,
                selectedMonth,
                selectedCurrency
            ).first()
        )
        summaryAdapter.notifyDataSetChanged()
    }

    if (selectedPeriodType == 0) {
        return
    }

    scope.async {
        summaryAdapter.apply {
            data.first().apply {
                // periodKey is set first because the totals query takes it.
                periodKey = FormatUtils.periodType(selectedYear, selectedMonth)
                setTotals(
                    keepDao.loadCategoryTotals(
                        selectedYear,
                        selectedMonth,
                        "%",
                        periodKey,
                        currency = selectedCurrency
                    )
                )
            }
        }

        summaryAdapter.notifyDataSetChanged()
    }
}
