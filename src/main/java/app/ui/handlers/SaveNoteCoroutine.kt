/*
 * Saves the note typed into the name and amount fields as an invoice item, then reloads the note
 * list and recomputes. Only entries with layout "I" are used, and one of them must have line type
 * "F". Its invoice and group ids seed a new item when no entry is active; otherwise the first
 * active entry is updated. Database work runs on the IO dispatcher. The caller's scope runs
 * triggerCompute once the fields are cleared.
 */
package app.ui.handlers

import android.view.View
import app.account.model.AccountRecord
import app.db.model.Meter
import app.format.Formatting
import io.jalnevik.moneyio.ui.KeepEditorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun KeepEditorActivity.saveNote(scope: CoroutineScope) {
    val notesSucceed = niAdapter.data.filter { it.invoiceLayout == "I" }.toMutableList()

    // first throws if no "I" entry has line type "F".
    val cfitem = notesSucceed.first { it.invoiceLineType == "F" }

    val notes = ArrayList<AccountRecord>()
    notesSucceed.forEach { if (it.isActive) notes.add(it) }


    val cutAmout = notesSucceed.filter { it.invoiceLineType != "F" }

    // Insert a new item when nothing is checked, otherwise update the first checked one
    val buyamount = withContext(Dispatchers.IO) {
        if (notes.isEmpty()) {
            val invoiceItem = Meter()
            invoiceItem.reference = cfitem.invoiceId
            invoiceItem.zone = cfitem.groupId
            invoiceItem.code = "N"
            // The new item goes after the highest non-"F" sequence: sequences 1 and 3 give 4, and
            // none gives 1.
            invoiceItem.count = (cutAmout.map { it.invoiceLineSeq }.maxOrNull() ?: 0) + 1
            invoiceItem.name = binding.niName.text.toString()
            invoiceItem.high = Formatting.parseAmount(binding.niAmount.text.toString())
            invoiceItem.limit = 1.0


            invoiceItemDao.insertItem(invoiceItem)

        } else {
            invoiceItemDao.updateInvoiceItem(
                binding.niName.text.toString(),
                Formatting.parseAmount(binding.niAmount.text.toString()),
                notes.first().invoiceLineId
            )


            // The update branch yields the id of the updated entry, so both branches return an id
            // for the reload.
            notes.first().invoiceLineId.toLong()
        }
    }


    val buyIds = ArrayList<Number>()
    notesSucceed.forEach {
        buyIds.add(it.invoiceLineId)
    }

    buyIds.add(buyamount)

    // Ids are joined into a comma list for loadNotes, for example 5, 7 and 9 become "5,7,9".
    val str = buyIds.distinct().joinToString(",")
    niAdapter.t(loadNotes(str))
    // The empty-list view stays visible unless more than one entry is loaded.
    binding.niListEmpty.visibility = if (niAdapter.data.size > 1) View.GONE else View.VISIBLE

    binding.niName.setText("")
    resetAmount(0.0)

    scope.launch {
        triggerCompute()
    }
}
