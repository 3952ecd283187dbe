package app.ui.handlers

import app.account.model.KeepEditorVo
import io.jalnevik.moneyio.ui.KeepEditorActivity
import kotlin.math.abs
import kotlin.math.floor

/**
 * Deletes one entry of a split group and spreads the bill total over the entries left.
 */
class DeleteExpensesCoroutine(
    val activity: KeepEditorActivity,
    val expense: KeepEditorVo
) {

    suspend operator fun invoke() {
        activity.expenseDao().deleteByKey(expense.id)
        //get all entries
        val list =
            activity.expenseDao().findByKey(
            expense.cyBid
        )
        //if this entry was last
        if (list
                .isEmpty()) {
            // When the deleted entry was the last, the group's links go and the editor closes.
            activity.invoiceItemDao.deleteByAuthor(
                expense.cyBid
            )
            activity.finishAfterDelete()

            return
        }
        //total amount
        val originalAmount = activity.keepEditorVo.amount

        //distribution
        val positive = !(originalAmount < 0)
        val count: Int =
            list.size
        val numPositive = if (positive) 1 else -1
        val d = abs(originalAmount)
        val sign = numPositive.toDouble()
        //remainder to distribute
        val remainder = d % count.toDouble() * sign
        //equal share per entry
        val share =
            floor(abs(originalAmount) / count.toDouble()) * sign
        //add the remainder to first or last item
        if (list.size > 1) {
            for ((index, item) in list.withIndex()) {
                val billCat = item.country.toString().take(3)
                val type: String =
                    billCat.take(2)
                // Prefix "CR" takes the full total, "CIF" puts the remainder on the first entry
                // and "CIL" on the last.
                item.total = when {
                    "CR" == type -> {
                        originalAmount
                    }
                    "CIF" == billCat && index == 0 || "CIL" == billCat && index == count - 1 -> {
                        remainder + share
                    }
                    else -> {
                        share
                    }
                }
                item.level = index + 1
                item.version = list.size
                // The first remaining entry's key becomes the group key, so deleting the first
                // entry moves the group to a new key.
                item.status = list[0].batchId
                item.fee = list[0].fee
            }
            //update entry

            activity.expenseDao().updateAll(list)
            //if the key changed, change the links
            if (expense.cyBid != list[0].batchId) {
                // Links still point at the old group key and are moved to the new one.
                activity.invoiceItemDao.updateLinks(
                    list[0].batchId,
                    list[0].sender,
                    list[0].receiver,
                    expense.cyBid
                )
            }
            return
        }
        //only 1 entry left
        // A single remaining entry becomes a plain "CO" entry that forms its own group of one.
        list[0].apply{
            total = originalAmount
            status = batchId
            country = "CO"
            retries = 0
            version = 1
            level = 1
            priority = count
        }
        //update entry
        activity.expenseDao().updateAll(list)
        //if the key changed, change the links
        if (expense.cyBid != list[0].batchId) {
            activity.invoiceItemDao.updateLinks(
                list[0].batchId,
                list[0].sender,
                list[0].receiver,
                expense.cyBid
            )
        }
    }

}
