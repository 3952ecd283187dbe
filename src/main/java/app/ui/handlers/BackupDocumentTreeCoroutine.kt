/*
 * Starts a document-tree backup named after the adapter entry whose selected flag is 1.
 */
package app.ui.handlers

import io.jalnevik.moneyio.ui.BackupQActivity

class BackupDocumentTreeCoroutine(private val owner: BackupQActivity.DocumentTreeResultCallback) {
    suspend fun invokeSuspend() {
        val activity = owner.getActivity()
        // first throws if no entry is selected, and a null name falls back to "DB".
        var name = activity.baTypeAdapter.data.first { it.selected == 1 }.name ?: "DB"
        activity.backupToDocumentTree(name)
    }
}
