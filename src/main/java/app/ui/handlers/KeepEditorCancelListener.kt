/*
 * Dialog click handler that cancels the dialog, then discards KeepEditorActivity's changes and
 * finishes it on the main thread.
 */
package app.ui.handlers

import android.content.DialogInterface
import io.jalnevik.moneyio.ui.KeepEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class KeepEditorCancelListener(
    val activity: KeepEditorActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
        // GlobalScope ties this work to no lifecycle.
        GlobalScope.launch(Dispatchers.Main) {
            activity.discardChanges()
            activity.finish()
        }
    }
}
