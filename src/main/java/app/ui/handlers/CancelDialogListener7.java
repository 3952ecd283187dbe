/*
 * Dialog button handler that cancels the dialog whatever button was pressed; one shared instance
 * serves every dialog.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class CancelDialogListener7 implements DialogInterface.OnClickListener {
    public static final CancelDialogListener7 instance = new CancelDialogListener7();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
