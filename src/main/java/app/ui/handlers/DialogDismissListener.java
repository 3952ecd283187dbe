/*
 * Shared dialog button listener that calls cancel on the dialog for any button, acting the same as
 * DialogCancelListener.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
