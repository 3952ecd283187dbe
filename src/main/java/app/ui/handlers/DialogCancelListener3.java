/*
 * Reusable dialog click handler that cancels the dialog whatever button index arrives; INSTANCE is
 * the shared object.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class DialogCancelListener3 implements DialogInterface.OnClickListener {
    public static final DialogCancelListener3 INSTANCE = new DialogCancelListener3();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
