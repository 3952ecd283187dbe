/*
 * Serves two dialog buttons of a TransferEditorActivity. Mode 0 cancels the dialog and then
 * finishes the activity, and mode 1 hands the activity to the static submitTransfer.
 */
package unnamed;

import android.content.DialogInterface;

import io.jalnevik.moneyio.ui.TransferEditorActivity;

public final class TransferDialogClickListener implements DialogInterface.OnClickListener {
    // 0: close the editor, 1: save the transfer
    public final int mode;
    public final Object target;

    public TransferDialogClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.mode;
        if (i2 == 0) {
            dialogInterface.cancel();
            ((TransferEditorActivity) this.target).finish();
        } else if (i2 == 1) {
            TransferEditorActivity.submitTransfer((TransferEditorActivity) this.target);
        } else {
            // Any mode other than 0 or 1 throws a NullPointerException.
            throw null;
        }
    }
}
