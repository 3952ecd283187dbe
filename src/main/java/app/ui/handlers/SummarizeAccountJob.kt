/*
 * Fills the account summary list. A pending summary that already has rows is only re-tagged with
 * the current sort mode. Otherwise a single fresh record for the activity's year, month and
 * summary type replaces the adapter's data and is filled by coroutines launched in the receiver
 * scope. The first sets its total row, and when the summary type is non-zero a second sets the
 * period key and detail rows. The function returns before these finish, so each one refreshes the
 * adapter itself.
 */
package app.ui.handlers

import app.account.model.BatchRecord
import app.format.Formatting
import io.jalnevik.moneyio.ui.KeepAccountActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.summarizeAccount(activity: KeepAccountActivity) {
    // A pending summary that already has rows only needs its sort mode refreshed
    if (activity.summaryPending && activity.suAdapter.x.isNotEmpty()) {
        for (record in KeepAccountActivity.summarizeAdapter(activity).x) {
            record.displayMode = activity.sortMode
        }
        KeepAccountActivity.summarizeAdapter(activity).notifyDataSetChanged()
        // Clearing the flag makes the next call rebuild the record instead of only re-tagging the
        // existing rows.
        activity.summaryPending = false
    } else {
        val adapter = KeepAccountActivity.summarizeAdapter(activity)

        val record = BatchRecord()
        record.year = activity.year
        record.month = activity.month
        record.summaryType = activity.summaryType
        record.displayMode = activity.sortMode
        val listSummary = ArrayList<BatchRecord>()
        listSummary.add(record)
        adapter.t(listSummary)

        launch {
            println("eyd....................."+activity.currencyCode)
            val summaryAdapter = KeepAccountActivity.summarizeAdapter(activity)
            // The record is read back from the adapter's last entry when the coroutine runs, not
            // taken from the local variable.
            val summaryRecord = summaryAdapter.x.last()
            // Of all the totals loaded for the comma-split category codes and currency, only the
            // last one becomes this record's row.
            summaryRecord.setRow(
                activity.accountDto.loadAccountTotals(
                    activity.year,
                    activity.month,
                    activity.categoryCodes.split(","),
                    activity.currencyCode
                ).last()
            )
            summaryAdapter.notifyDataSetChanged()
        }
        if (activity.summaryType != 0) launch {
            val summaryAdapter = KeepAccountActivity.summarizeAdapter(activity)
            val summaryRecord = summaryAdapter.x.last()
            val keyType: String =
                Formatting.FormatUtils.periodType(activity.year, activity.month)
            summaryRecord.periodKey = keyType
            val records =
                activity.reportDto.loadInvoices(
                    activity.year,
                    activity.month,
                    activity.categoryCodes.split(","),
                    "%",
                    keyType,
                    currencyCode = activity.currencyCode
                )
            summaryRecord.setRows(records)
            summaryAdapter.notifyDataSetChanged()
        }
    }
}
