/*
 * Handles clicks on the editor's memo list: for rows of certain layouts it closes an open number
 * pad, presses the "I" key and loads the note list keyed by the ids of existing "II"/"NB" memos.
 * When there are none, it first inserts a note ticket and a meter row off the main thread and uses
 * the insert result as the key. It then clears the name and amount and opens the keyboard on the
 * name field.
 */
package app.ui.handlers

import android.view.View
import app.db.model.Meter
import app.db.model.Ticket
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import app.account.model.ListItem as KeepMemoVo
import io.jalnevik.moneyio.ui.KeepEditorActivity
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KeepMemoClickListener(private val activity: KeepEditorActivity) : z1.b.a.c.a.d.d_2 {
    override fun a(adapter: z1.b.a.c.a.d<Any, z1.b.a.c.a.g>, view: View, i: Int) {
        if (activity.busy) { return }

        val memo = adapter.data[i] as KeepMemoVo
        // Only rows with layout KH, IH or II react; any other row returns with no change.
        if (memo.cyLayout !in listOf("KH", "IH", "II")) { return }

        val conditionPredicate = { activity.binding.summarizeLayout.visibility == View.VISIBLE &&
                activity.binding.npEditor.visibility == View.VISIBLE }
        // When both the summary layout and the number pad are visible, the toggle is clicked and
        // the keypad closed before notes load.
        if (conditionPredicate()) {
            activity.binding.npEditorToggle.performClick()
            activity.closeKeypad()
        }

        GlobalScope.launch(Dispatchers.Main) {
            KeepEditorActivity.pressKey(activity, "I")
            // Comma-joined ids of "II"/"NB" memos. For example, ids 3 and 7 give "3,7".
            var s = activity.kmAdapter.data
                .filter { it.cyLayout == "II" && it.iiSplit == "NB" }
                .map { it.iiId }.joinToString(",")
            // No note item yet: create one before loading the list
            if (s.isEmpty()) {
                s = withContext(Dispatchers.Default) {
                    // !! throws if App.userId is null.
                    val uid = App.userId!!
                    val serial = Formatting.buildId(uid, "n")
                    val ih = Ticket().apply {
                        id = serial
                        date = Formatting.today()
                        retailName = activity.getString(R.string.s_note)
                        split = "NB"
                        created = Calendar.getInstance(Locale.getDefault()).timeInMillis
                        localRate = 1.0
                    }
                    activity.invoiceHeadDao.insert(ih)
                    val ic = Meter().apply {
                        // The meter's reference is the ticket's serial, which links the two rows.
                        reference = serial
                        count = 999
                        name = "fixAmountDiff"
                        zone = activity.currentAccount
                        code = "F"
                        limit = 1.0
                    }
                    // The insert result, turned into text, becomes the key passed to loadNotes.
                    activity.invoiceItemDao.insertItem(ic).toString()
                }
            }
            activity.niAdapter.t(activity.loadNotes(s))
            // The empty marker shows while the adapter holds one item or none.
            activity.binding.niListEmpty.visibility = if (activity.niAdapter.data.size > 1) View.GONE else View.VISIBLE

            activity.binding.niName.setText("")
            activity.resetAmount(0.0)
            activity.run {
                openKeyboard(binding.niName)
            }
        }
    }
}
