/*
 * Any button click cancels its dialog, and the button index is ignored; with no state, the one
 * shared INSTANCE works for every dialog.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class CancelDismissListener implements DialogInterface.OnClickListener {
	public static final CancelDismissListener INSTANCE = new CancelDismissListener();

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.cancel();
	}
}
