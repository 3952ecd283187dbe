/*
 * Starts the editor that duplicates an entry, picking the screen from the entry's type string. The
 * keep path loads the stored record first and passes the whole object. The transfer path passes
 * only the id as text. Both results come back through the activity's launchers, and a type
 * matching neither test launches nothing.
 */
package app.ui.handlers

import android.content.Intent
import app.account.model.OrderInfo
import io.jalnevik.moneyio.ui.KeepEditorActivity
import io.jalnevik.moneyio.ui.KeepHmActivity
import io.jalnevik.moneyio.ui.TransferEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Opens KeepEditorActivity with a copy of a keep entry ("K"), or
// TransferEditorActivity to duplicate a transfer entry ("AT").
class DuplicateKeepTask(
    private val activity: KeepHmActivity,
    private val item: OrderInfo,
) {
    suspend fun run() {
        if (item.type.toString().contains("K")) {
            // The lookup runs on the IO dispatcher; the launch then happens back on the
            // coroutine's own dispatcher.
            val keVo = withContext(Dispatchers.IO) {
                activity.ledgerDao.findKeepVo(item.id).first()
            }
            activity.keepLauncher.launch(
                Intent(activity.applicationContext, KeepEditorActivity::class.java).apply {
                    putExtra("ipKeId", "create_keep")
                    putExtra("ipKeepEditorVo", keVo)
                },
                null,
            )
        } else if (item.type.toString().contains("AT")) {
            activity.transferLauncher.launch(
                Intent(activity.applicationContext, TransferEditorActivity::class.java).apply {
                    putExtra("ipTrType", "create_transfer")
                    putExtra("ipTrDuplicate", item.id.toString())
                },
                null,
            )
        }
    }
}
