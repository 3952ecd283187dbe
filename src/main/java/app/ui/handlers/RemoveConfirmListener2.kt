/*
 * On confirm, deletes the editor's current record on the IO dispatcher: as expenses for type
 * "KEX", as income for "KIN". It then finishes the activity on the main thread. Other types just
 * close the screen.
 */
package app.ui.handlers

import android.content.DialogInterface
import io.jalnevik.moneyio.ui.KeepEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemoveConfirmListener2(private val activity: KeepEditorActivity): DialogInterface.OnClickListener  {
    override fun onClick(dialog: DialogInterface?, which: Int){
        GlobalScope.launch(Dispatchers.Main) {
            // The !! throws if no editor value is loaded.
            val v= activity.uiKeepEditorVo!!
            if (v.type == "KEX") withContext(Dispatchers.IO) { DeleteExpensesCoroutine(activity, v)() }
            else if (v.type == "KIN") withContext(Dispatchers.IO) { activity.doDeleteIncome(v) }
            activity.finish()
        }
    }
}
