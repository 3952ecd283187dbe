/*
 * Prepares the editor's note input. It collects the ids of listed items whose cyLayout is "II" and
 * iiSplit is "NB", loads their notes into niAdapter and opens the keyboard on niName. When no such
 * item exists, it first inserts a Ticket header with split "NB" and one Meter line on the IO
 * dispatcher. The text of insertItem's return value then becomes the reference.
 */
package app.ui.handlers

import android.view.View
import app.db.dao.InvoiceHeadDao
import app.db.dao.InvoiceItemDao
import app.db.model.Meter
import app.db.model.Ticket
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.KeepEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Locale

/**
 * Loads the notes linked to the listed items, creating a default note when
 * there is none, then shows the note input.
 */
class NoteResumeTask(private val activity: KeepEditorActivity) {

    suspend fun run() {
        KeepEditorActivity.pressKey(activity, "I")
        val refList = activity.kmAdapter.data
            .filter { it.cyLayout == "II" && it.iiSplit == "NB" }
            .map { it.iiId }
        // distinct stops an item id listed more than once from repeating in the string passed to
        // loadNotes.
        var ticType = refList.distinct().joinToString(",")
        ticType = if (ticType.isEmpty()) withContext(Dispatchers.IO) {
            val ref = Formatting.buildId(App.userId!!, "n")
            val ticket = Ticket().apply {
                id = ref; date = Formatting.today();retailName = activity.getString(
                    R.string.s_note); split = "NB"
                created = Calendar.getInstance(Locale.getDefault()).timeInMillis
                localRate = 1.0
            }
            (activity.invoiceHeadDao as InvoiceHeadDao).insert(ticket)
            (activity.invoiceItemDao as InvoiceItemDao).insertItem(Meter().apply {
                reference = ref; count = 999; name = "fixAmountDiff"
                zone = activity.currentAccount; code = "F"; limit = 1.0
            }).toString()
        } else ticType

        activity.niAdapter.t(activity.loadNotes(ticType).map {
            // Only the note whose invoiceLineId, as text, equals selectedKey is marked active.
            it.isActive = it.invoiceLineId.toString() == activity.selectedKey; it
        })
        // The empty view stays visible unless more than one note loads, so a single note still
        // counts as empty.
        activity.binding.niListEmpty.visibility = if (activity.niAdapter.data.size > 1) View.GONE else View.VISIBLE
        activity.openKeyboard(activity.binding.niName)
        activity.binding.niBreak.visibility = View.GONE
    }
}
