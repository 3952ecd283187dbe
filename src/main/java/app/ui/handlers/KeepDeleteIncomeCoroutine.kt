/*
 * Deletes the selected income, then does one of two things: it removes the cycle's item records
 * when no entries remain, or it re-splits the editor's amount over the remaining entries, saves
 * them together and repoints item links to the first entry's batch.
 */
package app.ui.handlers

import app.account.model.KeepEditorVo
import io.jalnevik.moneyio.ui.KeepEditorActivity
import kotlin.math.abs
import kotlin.math.floor

// Body of the coroutine started by KeepEditorActivity.doDeleteIncome: deletes the income and
// spreads the amount over the remaining entries of its cycle.
internal suspend fun KeepEditorActivity.doDeleteIncome(selected: KeepEditorVo) {
    val dao = incomeDao
    dao.deleteByKey(selected.id)

    val summaries = dao.getByCycleId(selected.cyBid)
    // An emptied cycle has nothing to re-split, so the items keyed by its cycle id are deleted and
    // the update step is skipped.
    if (summaries.isEmpty()) {
        invoiceItemDao.deleteByAuthor(selected.cyBid)
        afterIncomeDeleted()
        return
    }
    val total = keepEditorVo.amount
    val count = summaries.size
    val sign = if (total < 0) -1.0 else 1.0
    // For example, 100 over 3 entries gives share 33 and remainder 1, and -100 gives -33 and -1.
    val remainder = abs(total).rem(count) * sign
    val share = floor(abs(total) / count.toDouble()) * sign
    // A single remaining entry takes the whole amount and gets level and version 1.
    if (summaries.size <= 1) {
        summaries.forEach { s ->
            s.total = total
            s.status = s.batchId
            s.country = "CO"
            s.retries = 0
            s.version = 1
            s.level = 1
            s.priority = s.count
        }
    } else {
        summaries.forEachIndexed { index, summary ->
            val tokens = summary.country.toString().take(3)
            // Entries whose country code starts with CR keep the whole amount; a first CIF or last
            // CIL entry also gets the remainder, so 100 over 3 gives it 34.
            if (tokens.take(2) == "CR") {
                summary.total = total
            } else if ((tokens == "CIF" && index == 0) || (tokens == "CIL" && index == count - 1)) {
                summary.total = share + remainder
            } else {
                summary.total = share
            }
            summary.level = index + 1
            summary.version = summaries.size
            summary.status = summaries[0].batchId
            summary.fee = summaries[0].fee
        }
    }
    dao.updateAll(summaries)

    if (selected.cyBid != summaries[0].batchId) {
        invoiceItemDao.updateLinks(summaries[0].batchId, summaries[0].sender, summaries[0].receiver, selected.cyBid)
    }
    afterIncomeDeleted()
}
