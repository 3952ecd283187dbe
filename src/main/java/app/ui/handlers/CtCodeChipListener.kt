/*
 * Handles a tap on a chip by clearing the editor's search input and then appending the chip's
 * label, replacing the old text.
 */
package app.ui.handlers

import android.view.View
import com.google.android.material.chip.Chip
import io.jalnevik.moneyio.ui.KeepEditorActivity

class CtCodeChipListener(
	text: String,
	val activity: KeepEditorActivity
) : View.OnClickListener {
	override fun onClick(view: View?) {
		this.activity.binding.searchInput.setText("")
		val chip = view as Chip

		this.activity.binding.searchInput.append(chip.text)
	}
}
