/*
 * Handles a click on a view inside a list row: while the activity is busy it returns at once; for
 * the ni_remove view it casts the row's element to NoteItemVo and builds a b whose text names that
 * item, with s_no and s_remove actions.
 */
package app.ui.handlers

import android.view.View
import io.jalnevik.moneyio.R
import app.account.model.AccountRecord as NoteItemVo
import io.jalnevik.moneyio.ui.KeepEditorActivity
import z1.b.a.c.a.d
import z1.d.b.b.w.b

class RemoveNoteClickListener(val activity: KeepEditorActivity) :
    d.b {

    override fun a(adapter: d<Any, z1.b.a.c.a.g>, view: View, position: Int) {
        if (activity.busy) {
            return
        }
        when (view.id) {
            R.id.ni_remove -> {
                val item = adapter.x[position] as NoteItemVo
                b(activity).apply {
                    a_3.h = activity.getString(R.string.s_do_remove_someone).replace("_v", item.name.toString())
                    c(R.string.s_no, CancelDialogListener.INSTANCE)
                    // The remove action gets its own KeepRemoveNoteListener bound to this item and
                    // activity.
                    f(R.string.s_remove, KeepRemoveNoteListener(activity, item))
                }.b()
            }
        }
    }
}
