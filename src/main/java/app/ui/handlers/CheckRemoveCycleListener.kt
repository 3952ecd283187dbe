/*
 * Handles a dialog button press by launching on the main thread, checking the editor's current
 * keep as an expense or income by its type code, then finishing the editor.
 */
package app.ui.handlers

import android.content.DialogInterface
import io.jalnevik.moneyio.ui.KeepEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CheckRemoveCycleListener(private val editorActivity: KeepEditorActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            val keep = editorActivity.uiKeepEditorVo!!
            // Any other type code skips checking but still finishes the editor.
            when (keep.keepType) {
                "KEX" -> editorActivity.checkExpense(keep)
                "KIN" -> editorActivity.checkIncome(keep)
                else -> {}
            }
            editorActivity.finish()
        }
    }
}
