/*
 * Stateless dialog click handler that cancels the dialog whatever button was pressed, so one
 * shared INSTANCE serves any number of dialogs.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class CancelDialogListener4 implements DialogInterface.OnClickListener {
    public static final CancelDialogListener4 INSTANCE = new CancelDialogListener4();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
