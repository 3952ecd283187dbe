/*
 * Fills the chip group with suggestions for a memo search query. Matching item names are fetched
 * on the IO dispatcher, and each becomes a chip. Clicking a chip puts its label into the memo
 * field in place of the current text.
 */
package app.ui.handlers

import android.view.View
import com.google.android.material.chip.Chip
import io.jalnevik.moneyio.ui.TransferEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetupTextSearchCoroutine(
    private val activity: TransferEditorActivity,
    private val query: String?
) {
    suspend fun invokeSuspend() {
        // Old chips are removed first, so an empty query leaves the group empty.
        activity.binding.chipGroup.removeAllViews()
        if (query.isNullOrEmpty()) {
            return
        }
        for (itemName in withContext(Dispatchers.IO) {
            activity.searchDto.searchItemNames(query.toString())
        }) {
            val chip = Chip(activity, null)
            chip.text = itemName
            chip.setOnClickListener(ChipClickListener(itemName))
            activity.binding.chipGroup.addView(chip)
        }
        // The memo is checked after the search returns: if it was emptied meanwhile, the new chips
        // are dropped.
        if (activity.binding.trMemo.text.isNullOrEmpty()) {
            activity.binding.chipGroup.removeAllViews()
        }
    }

    inner class ChipClickListener(name: String) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Clearing the field before appending replaces the memo with the chip text instead of
            // adding to it.
            activity.binding.trMemo.setText("")
            activity.binding.trMemo.append((view as Chip).text)
        }
    }
}
