/*
 * Stateless dialog button handler, shared through INSTANCE, that cancels the dialog it belongs to
 * whatever button index it receives.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class CancelDialogListener3 implements DialogInterface.OnClickListener {
    public static final CancelDialogListener3 INSTANCE = new CancelDialogListener3();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
