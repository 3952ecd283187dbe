/*
 * Dialog button handler that asks the bound BackupQActivity to run its "DC" action, whichever
 * button was pressed.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import io.jalnevik.moneyio.ui.BackupQActivity;

public final class BackupConfirmListener implements DialogInterface.OnClickListener {
    /**
     * The activity whose runAction receives the "DC" code.
     */
    public final BackupQActivity activity;

    public BackupConfirmListener(BackupQActivity backupQActivity) {
        this.activity = backupQActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        BackupQActivity.runAction(this.activity, "DC");
    }
}
