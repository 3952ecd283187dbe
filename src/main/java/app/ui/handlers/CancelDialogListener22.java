/*
 * Singleton dialog click handler that cancels the clicked dialog whatever button index arrives;
 * reuse INSTANCE instead of constructing new ones.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class CancelDialogListener22 implements DialogInterface.OnClickListener {
    public static final CancelDialogListener22 INSTANCE = new CancelDialogListener22();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
