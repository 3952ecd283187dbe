/*
 * Confirms the keep dialog: any button click, whatever its index, calls
 * KeepActivity.onDialogConfirm with the stored activity.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import io.jalnevik.moneyio.ui.KeepActivity;

public final class KeepDialogClickListener implements DialogInterface.OnClickListener {
    public final KeepActivity activity;

    public KeepDialogClickListener(KeepActivity keepActivity) {
        this.activity = keepActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        KeepActivity.onDialogConfirm(this.activity);
    }
}
