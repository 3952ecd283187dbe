/*
 * Singleton dialog click handler that cancels the dialog it receives and ignores the button index;
 * callers use INSTANCE.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class CancelDialogListener42 implements DialogInterface.OnClickListener {
    public static final CancelDialogListener42 INSTANCE = new CancelDialogListener42();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
