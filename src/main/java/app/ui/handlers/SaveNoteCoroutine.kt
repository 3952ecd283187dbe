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
    // Only rows of type "I" take part; the rest of the adapter data is ignored here.
    val notesSucceed = niAdapter.data.filter { it.type == "I" }.toMutableList()

    // Throws NoSuchElementException when no "I" row has kind "F"; the new item copies its refId
    // and groupId.
    val cfitem = notesSucceed.first { it.kind == "F" }

    val notes = ArrayList<AccountRecord>()
    notesSucceed.forEach { if (it.checked) notes.add(it) }


    val cutAmout = notesSucceed.filter { it.kind != "F" }

    // Insert a new item when nothing is checked, otherwise update the first checked one
    val buyamount = withContext(Dispatchers.IO) {
        if (notes.isEmpty()) {
            val invoiceItem = Meter()
            invoiceItem.refId = cfitem.refId
            invoiceItem.groupId = cfitem.groupId
            invoiceItem.status = "N"
            // Places the new item after the last non-"F" row, e.g. sorts 2 and 7 give 8; with none
            // it gets 1.
            invoiceItem.sort = (cutAmout.map { it.sort }.maxOrNull() ?: 0) + 1
            invoiceItem.name = binding.niName.text.toString()
            invoiceItem.amount = Formatting.parseAmount(binding.niAmount.text.toString())
            invoiceItem.keepId = model.keepId


            invoiceDao.insert(invoiceItem)

        } else {
            invoiceDao.updateInvoiceItem(
                binding.niName.text.toString(),
                Formatting.parseAmount(binding.niAmount.text.toString()),
                notes.first().id
            )


            notes.first().id.toLong()
        }
    }


    val buyIds = ArrayList<Number>()
    notesSucceed.forEach {
        buyIds.add(it.id)
    }

    // The IO block's result is added so the reloaded list includes the saved row; distinct() drops
    // it when already present.
    buyIds.add(buyamount)

    val str = buyIds.distinct().joinToString(",")
    niAdapter.t(queryNotes(str))
    // The empty view stays visible until more than one row is loaded.
    binding.niListEmpty.visibility = if (niAdapter.data.size > 1) View.GONE else View.VISIBLE

    binding.niName.setText("")
    ui(0.0)

    scope.launch {
        triggerCompute()
    }
}
