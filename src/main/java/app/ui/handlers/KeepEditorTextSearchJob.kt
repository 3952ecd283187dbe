/*
 * Rebuilds the name suggestion chips for the keep editor. It clears them, queries matching item
 * names on the IO dispatcher and adds one chip per name. Tapping a chip replaces the name field's
 * text with that chip's text.
 */
package app.ui.handlers

import com.google.android.material.chip.Chip
import io.jalnevik.moneyio.ui.KeepEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ═══════════════════════════════════════════════════════
// KeepEditorActivity 内 setupTextSearch(): 依輸入文字查名稱並顯示為 Chip
// ═══════════════════════════════════════════════════════

internal class KeepEditorTextSearchJob(private val activity: KeepEditorActivity, private val newText: String?) {
    suspend fun run() {
        activity.binding.searchChips.removeAllViews()
        // Null or empty input leaves the chip group empty and runs no query.
        if (newText.isNullOrEmpty()) return

        val items = withContext(Dispatchers.IO) {
            activity.ledgerDao.searchItemNames("$newText")
        }
        items.map {
            val chip = com.google.android.material.chip.Chip(activity, null).also { box ->
                box.text = it
                box.setOnClickListener { view -> activity.binding.niName.setText("").also { activity.binding.niName.append((view as Chip).text) } }
            }
            activity.binding.searchChips.addView(chip)
        }
        // If the name field is empty by now, the freshly added chips are removed again.
        if (activity.binding.niName.text.isNullOrEmpty()) activity.binding.searchChips.removeAllViews()
    }
}
