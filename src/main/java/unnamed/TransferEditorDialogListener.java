package unnamed;

import android.content.DialogInterface;

import io.jalnevik.moneyio.ui.TransferEditorActivity;

/**
 * Dialog button listener for TransferEditorActivity: mode 0 updates the whole cycle, mode 1 the
 * one transfer being edited.
 */
public final class TransferEditorDialogListener implements DialogInterface.OnClickListener {
    // Selects which dialog button of the transfer editor this listener serves
    public final int mode;
    public final Object target;

    public TransferEditorDialogListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.mode;
        if (i2 == 0) {
            ((TransferEditorActivity) this.target).updateTransfer(true);
        } else if (i2 == 1) {
            // Only the row being edited takes the new values; the rest of the cycle keeps its own.
            ((TransferEditorActivity) this.target).updateTransfer(false);
        } else {
            throw null;
        }
    }
}
