/*
 * Opens the keep editor screen after loading editor values for createKeId off the main thread. A
 * null or empty keId sends a create marker with those values preset to createKeId; otherwise only
 * keId is sent.
 */
package app.ui.handlers

import android.content.Intent
import io.jalnevik.moneyio.ui.KeepEditorActivity
import io.jalnevik.moneyio.ui.KeepHmActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KeepEditorLaunchTask(
    private val activity: KeepHmActivity,
    private val keId: String?,
    private val createKeId: String
) {
    suspend operator fun invoke() {
        val keepEditorVo = withContext(Dispatchers.IO) {
            // first() throws NoSuchElementException when the lookup returns no rows, so no screen
            // opens.
            activity.ledgerDao.findKeepEditorVos(createKeId)
                .first()
        }

        val intent = Intent(activity.applicationContext, KeepEditorActivity::class.java)
        if (keId.isNullOrEmpty()) {
            keepEditorVo.presetValue = createKeId
            intent.putExtra("ipKeId", "create_keep")
            intent.putExtra("ipKeepEditorVo", keepEditorVo)
        } else {
            intent.putExtra("ipKeId", keId)
        }

        activity.keepEditorLauncher.launch(intent, null)
    }
}
