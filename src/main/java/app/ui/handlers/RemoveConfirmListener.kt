/*
 * Deletes the edited transfer when a dialog button is clicked. The deletion runs on the IO
 * dispatcher, and the editor closes only after it returns; the pressed button is not checked.
 */
package app.ui.handlers

import android.content.DialogInterface
import io.jalnevik.moneyio.ui.TransferEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemoveConfirmListener(private val activity: TransferEditorActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            val record = activity.transferEditorVo
            withContext(Dispatchers.IO) {
                TransferDeleteCoroutine(activity, record, null).invokeSuspend(Unit)
            }
            activity.finish()
        }
    }
}
