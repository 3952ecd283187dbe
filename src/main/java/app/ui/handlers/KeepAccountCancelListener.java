/*
 * Reusable dialog click handler that cancels its dialog on any button and ignores the index;
 * callers share INSTANCE.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class KeepAccountCancelListener implements DialogInterface.OnClickListener {
    public static final KeepAccountCancelListener INSTANCE = new KeepAccountCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
