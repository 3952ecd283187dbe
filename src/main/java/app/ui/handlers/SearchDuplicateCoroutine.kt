/*
 * Duplicates a search result by opening the matching editor in create mode. Keep entries are
 * loaded on the IO dispatcher and passed whole to the keep editor, while transfers pass only their
 * id.
 */
package app.ui.handlers

import android.content.Intent
import app.account.model.KeyEntryTarget
import io.jalnevik.moneyio.ui.KeepEditorActivity
import io.jalnevik.moneyio.ui.SearchActivity
import io.jalnevik.moneyio.ui.TransferEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SearchActivity.doDuplicate(target: KeyEntryTarget): Unit {
    when {
        // The branches test substrings in order, so a type containing both K and AT takes the keep
        // branch.
        target.type.toString().contains("K") -> {
            val keep = withContext(Dispatchers.IO) {
                // Only the first match is used; when nothing matches, keep is null and the !!
                // below throws a NullPointerException.
                keepDto.findKeepVo(target.id).firstOrNull()
            }
            keepEditorLauncher.launch(
                Intent(applicationContext, KeepEditorActivity::class.java).apply {
                    putExtra("ipKeId", "create_keep")
                    putExtra("ipKeepEditorVo", keep!!)
                }
            )
        }
        target.type.toString().contains("AT") -> {
            transferEditorLauncher.launch(
                Intent(applicationContext, TransferEditorActivity::class.java).apply {
                    putExtra("ipTrType", "create_transfer")
                    // The id is sent as a string, so the transfer editor must load the record
                    // itself.
                    putExtra("ipTrDuplicate", target.id.toString())
                }
            )
        }
    }
}
