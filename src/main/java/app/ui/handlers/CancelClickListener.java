/*
 * Cancels the dialog whose button was clicked, whichever button it was; it holds no state, so one
 * shared INSTANCE serves every dialog.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
	public static final CancelClickListener INSTANCE = new CancelClickListener();

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.cancel();
	}
}
