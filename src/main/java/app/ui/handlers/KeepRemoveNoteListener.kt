/*
 * Deletes, on the IO dispatcher, the invoice item whose ID is the given record's id, then on the
 * main dispatcher reloads notes for the IDs currently held by niAdapter and passes them to its t
 * method.
 */
package app.ui.handlers

import android.content.DialogInterface
import android.view.View
import app.account.model.AccountRecord
import io.jalnevik.moneyio.ui.KeepEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KeepRemoveNoteListener(
    private val activity : KeepEditorActivity ,
    private val keep     : AccountRecord
) : DialogInterface.OnClickListener {

    /** 刪除取回單據 */
    override fun onClick(
        di : DialogInterface ,
        i  : Int        ) {
        GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                val noteId = keep.id
                activity.invoiceItemDao.deleteById(noteId)
            }
            activity.niAdapter.t(
                activity
                    .loadNotes(
                        activity.niAdapter.x
                            .map {
                                // IDs are joined with commas, so items a, b and c give "a,b,c".
                                it.id
                            }.joinToString(",")
                    )
            )
            val emptyView = KeepEditorActivity.getBinding(activity).niListEmpty
            // The empty view is hidden only while more than one item remains.
            emptyView.visibility = if ( activity.niAdapter.x.size > 1 )  View.GONE else View.VISIBLE
            // syncNotes runs in a child coroutine, after the list update.
            launch {
                activity.syncNotes()
            }
        }
    }
}
