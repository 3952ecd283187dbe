/*
 * Shows a report summary as one adapter row that two coroutines fill in place. The account balance
 * summary always loads. The period label and invoice list load only when the filter type is
 * nonzero.
 */
package app.ui.handlers

import io.jalnevik.moneyio.ui.ReportNodeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.account.model.BatchRecord
import app.format.Formatting

/**
 * Fills the summarize adapter with a single record, then loads its account summary and,
 * unless the filter type is 0, the invoices of the selected period.
 */
fun ReportNodeActivity.summarizeByAcNo(activity: ReportNodeActivity, scope: CoroutineScope) {
    val summarizeAdapter = ReportNodeActivity.summarizeAdapter(activity)
    val data = arrayListOf<BatchRecord>()
    val rec = BatchRecord()
    data.add(rec.apply {
        periodFrom = activity.periodFrom
        periodTo = activity.periodTo
        filterType = activity.filterType
    })
    // Both coroutines below change the first item of this list, so it must be set before they
    // start.
    summarizeAdapter.setList(data)

    // The result of this async is never awaited, so any failure does not reach the caller. Only
    // the first balance returned is added to the row.
    scope.async {

        (ReportNodeActivity.summarizeAdapter(activity).data).first().apply { addAccountSummary(
            activity.accountDto.loadAccountBalances(
                activity.periodFrom,
                activity.periodTo, activity.accountNoList.split(",")
            ).first())
        }

        (ReportNodeActivity.summarizeAdapter(activity)).notifyDataSetChanged()
    }

    // This return runs after the summary coroutine has started, so the summary still loads when
    // the filter type is 0.
    if (activity.filterType == 0) {
        return // account summary only; do not populate the detail
    }
    scope.async {

        (ReportNodeActivity.summarizeAdapter(activity).data).first()
            .apply {
                // The label is set first because it is also passed to loadInvoices.
                periodLabel = Formatting.periodType(activity.periodFrom, activity.periodTo)
                setList(
                    ReportNodeActivity.invoiceQueryContract(activity).loadInvoices(
                        activity.periodFrom,
                        activity.periodTo,
                        activity.accountNoList.split(","),
                        "%",
                        periodLabel,
                        currencyCode = activity.currencyCode
                    )
                )

            }

            ReportNodeActivity.summarizeAdapter(activity).notifyDataSetChanged()

    }
}
