/*
 * On a dialog click, deletes the cycle of the activity's transferEditorVo on the IO dispatcher,
 * then finishes the activity on the main thread, so finishing waits for the delete.
 */
package app.ui.handlers

import android.content.DialogInterface
import io.jalnevik.moneyio.ui.TransferEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransferRemoveCycleListener(val activity: TransferEditorActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) { activity.deleteTransferCycleCoroutine(activity.transferEditorVo) }
            activity.finish()
        }
    }
}
