/*
 * Whichever dialog button is clicked, confirms through KeepAccountHmActivity.onConfirm for the
 * activity given at construction; the dialog and the button index are ignored.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import io.jalnevik.moneyio.ui.KeepAccountHmActivity;

public final class KeepAccountDialogListener implements DialogInterface.OnClickListener {
	public final KeepAccountHmActivity activity;

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		KeepAccountHmActivity.onConfirm(this.activity);
	}

	public KeepAccountDialogListener(KeepAccountHmActivity keepAccountHmActivity) {
		this.activity = keepAccountHmActivity;
	}
}
