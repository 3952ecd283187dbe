/*
 * Singleton dialog click handler whose only effect is cancelling the clicked dialog, for every
 * button index; use INSTANCE.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class CancelDialogListener5 implements DialogInterface.OnClickListener {
    public static final CancelDialogListener5 INSTANCE = new CancelDialogListener5();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
