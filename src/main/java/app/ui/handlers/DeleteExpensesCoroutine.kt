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
        KeepEditorActivity.getExpenseDao(activity).deleteByKey(expense.key)
        //get all entries
        val list =
            KeepEditorActivity.getExpenseDao(activity).findByKey(
            expense.groupKey
        )
        //if this entry was last
        if (list
                .isEmpty()) {
            // When the deleted entry was the last, the group's links go and the editor closes.
            KeepEditorActivity.getLinkRepository(activity).deleteByGroupKey(
                expense.groupKey
            )
            activity.finishAfterDelete()

            return
        }
        //total amount
        val originalAmount = KeepEditorActivity.getEditingBill(activity).total

        //distribution
        val positive = !(originalAmount < 0)
        val count: Int =
            list.size
        val numPositive = if (positive) 1 else -1
        val d = abs(originalAmount)
        val sign = numPositive.toDouble()
        //remainder to distribute
        val amount = d % count.toDouble() * sign
        //equal share per entry
        val cleanAmount =
            floor(abs(originalAmount) / count.toDouble()) * sign
        //add the remainder to first or last item
        val l1 = list
        if (l1.size > 1) {
            for ((index, item) in list.withIndex()) {
                val billCat = item.category.toString().take(3)
                val type: String =
                    billCat.take(2)
                // Prefix "CR" takes the full total, "CIF" puts the remainder on the first entry
                // and "CIL" on the last.
                item.money = when {
                    "CR" == type -> {
                        originalAmount
                    }
                    "CIF" == billCat && index == 0 || "CIL" == billCat && index == count - 1 -> {
                        amount + cleanAmount
                    }
                    else -> {
                        cleanAmount
                    }
                }
                item.groupIndex = index + 1
                item.groupSize = list.size
                // The first remaining entry's key becomes the group key, so deleting the first
                // entry moves the group to a new key.
                item.groupKey = list[0].key
                item.stamp = list[0].stamp
            }
            //update entry

            KeepEditorActivity.getExpenseDao(activity).updateAll(list)
            //if the key changed, change the links
            if (expense.groupKey != list[0].key) {
                // Links still point at the old group key and are moved to the new one.
                KeepEditorActivity.getLinkRepository(activity).updateLinks(
                    list[0].key,
                    list[0].sourceId,
                    list[0].sourceType,
                    expense.groupKey
                )
            }
            return
        }
        //only 1 entry left
        val list1 =
            list
        // A single remaining entry becomes a plain "CO" entry that forms its own group of one.
        list1[0].apply{
            money = cleanAmount
            groupKey = key
            category = "CO"
            splitMode = 0
            groupSize = 1
            groupIndex = 1
            linkedOrigin = origin
            stamp = stamp
        }
        //update entry
        KeepEditorActivity.getExpenseDao(activity).updateAll(list1)
        //if the key changed, change the links
        if (expense.groupKey != list1[0].key) {
            KeepEditorActivity.getLinkRepository(activity).updateLinks(
                list1[0].key,
                list1[0].sourceId,
                list1[0].sourceType,
                expense.groupKey
            )
        }
    }

}
