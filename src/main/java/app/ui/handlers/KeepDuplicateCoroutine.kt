/*
 * Opens an editor prefilled from an existing record so it can be duplicated: keep records are
 * loaded from the ledger on the IO dispatcher and passed as a whole object, while transfers pass
 * only the duplicate id.
 */
package app.ui.handlers

import android.content.Intent
import app.account.model.KeepEditorVo
import app.account.model.OrderInfo
import io.jalnevik.moneyio.ui.KeepAccountHmActivity
import io.jalnevik.moneyio.ui.KeepEditorActivity
import io.jalnevik.moneyio.ui.TransferEditorActivity
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun KeepAccountHmActivity.duplicateKeep(pair: OrderInfo) {
    val result: KeepEditorVo?
    val intent: Intent
    // Checks run in order on the type's string form, so a type containing both K and AT goes to
    // the keep editor; any other type returns without launching anything.
    when {
        pair.type.toString().contains("K") -> {
            // firstOrNull takes the first matching keep, or null when duplicateId matches none.
            result = withContext(Dispatchers.IO) {
                this@duplicateKeep.ledgerDao.findKeepVo(
                    pair.duplicateId
                ).firstOrNull()
            }
            intent = Intent(applicationContext, KeepEditorActivity::class.java)
            intent.putExtra("ipKeId", "create_keep")
            intent.putExtra("ipKeepEditorVo", result as Serializable)
            this@duplicateKeep.keepEditorLauncher.launch(intent)
        }
        pair.type.toString().contains("AT") -> {
            intent = Intent(applicationContext, TransferEditorActivity::class.java)
            intent.putExtra("ipTrType", "create_transfer")
            // Unlike the keep branch, the id is sent as a string and nothing is loaded here.
            intent.putExtra("ipTrDuplicate", pair.duplicateId.toString())
            this@duplicateKeep.transferEditorLauncher.launch(intent)
        }
        else -> return
    }
}
