/*
 * Shared, stateless click handler that cancels whichever dialog was clicked, whatever the button
 * index; INSTANCE lets callers reuse one object.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class CancelDialogListener2 implements DialogInterface.OnClickListener {
    public static final CancelDialogListener2 INSTANCE;

    static {
        CancelDialogListener2 cancelDialogListener2 = new CancelDialogListener2();
        INSTANCE = cancelDialogListener2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
