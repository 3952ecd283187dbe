package unnamed;

import android.content.DialogInterface;

import io.jalnevik.moneyio.ui.TransferEditorActivity;

/**
 * Dialog button listener for TransferEditorActivity: mode 0 applies the edit, mode 1 restores the
 * initial value.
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
            TransferEditorActivity.applyEdit((TransferEditorActivity) this.target, true);
        } else if (i2 == 1) {
            TransferEditorActivity transferEditorActivity = (TransferEditorActivity) this.target;
            // The selection goes back to the transfer's initial value before updateTransfer runs,
            // so the update uses the restored value.
            transferEditorActivity.selectedValue = TransferEditorActivity.getTransferVo(transferEditorActivity).initialValue;
            ((TransferEditorActivity) this.target).updateTransfer(true);
        } else {
            throw null;
        }
    }
}
