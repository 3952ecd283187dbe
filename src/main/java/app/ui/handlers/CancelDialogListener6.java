package app.ui.handlers;

import android.content.DialogInterface;

/**
 * Dialog button listener that cancels the dialog.
 */
public final class CancelDialogListener6 implements DialogInterface.OnClickListener {
    /**
     * Shared instance; the class holds no state.
     */
    public static final CancelDialogListener6 INSTANCE =
            new CancelDialogListener6();

    /**
     * Calls dialog.cancel() to dismiss it.
     * @param dialog Dialog instance.
     * @param which ID of clicked button.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // cancel() rather than dismiss(), so any OnCancelListener on the dialog also fires.
        dialog.cancel();
    }

    public CancelDialogListener6() {
    }
}
