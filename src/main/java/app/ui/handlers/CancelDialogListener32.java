/*
 * Singleton dialog click handler that cancels the clicked dialog for any button index; share
 * INSTANCE rather than creating further instances.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class CancelDialogListener32 implements DialogInterface.OnClickListener {
    public static final CancelDialogListener32 INSTANCE = new CancelDialogListener32();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
