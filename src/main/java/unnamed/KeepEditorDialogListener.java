/*
 * Dialog button handler for KeepEditorActivity: mode 0 cancels the dialog and then calls
 * afterDialogCancel on the host, mode 1 calls onDialogConfirm without dismissing the dialog here,
 * and any other mode throws a NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import io.jalnevik.moneyio.ui.KeepEditorActivity;

public final class KeepEditorDialogListener implements DialogInterface.OnClickListener {
    public final Object host;
    public final int mode;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                dialog.cancel();
                KeepEditorActivity.afterDialogCancel((KeepEditorActivity)host);
                return;
            case 1:
                KeepEditorActivity.onDialogConfirm((KeepEditorActivity)host);
                return;
            default:
                throw null;
        }
    }

    public KeepEditorDialogListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }
}
