/*
 * Saves the category link with the selected join type, defaulting to JE.
 */
package app.ui.handlers

import io.jalnevik.moneyio.ui.JointQActivity

class JointQResultCoroutine(private val activity: JointQActivity, private val jointQ: JointQActivity.DocumentTreeResultCallback) {
    suspend fun resultDocumentTreeActivity() {
        // Throws if no entry is selected.
        val joType = activity.joTypeAdapter.data.first { it.selected == 1 }.typeCode
        activity.saveCategoryLink(joType ?: "JE")
    }
}
