/*
 * After a 150 ms pause, reveals the editor's two input panels, and the ad view too unless the user
 * is ad-free.
 */
package app.ui.handlers

import android.view.View
import io.jalnevik.moneyio.ui.KeepEditorActivity
import kotlinx.coroutines.delay

internal suspend fun KeepEditorActivity.openItemPad() {
	delay(150)

	this.binding.apply {
		this.niEditor.visibility = View.VISIBLE
		this.npEditor.visibility = View.VISIBLE

		if (!this@openItemPad.isAdFree()) {
			this.adMob.visibility = View.VISIBLE
		}
	}
}
