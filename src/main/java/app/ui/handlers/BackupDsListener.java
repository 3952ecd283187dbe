package app.ui.handlers;

import android.content.DialogInterface;

import io.jalnevik.moneyio.ui.BackupQActivity;

/**
 * BackupQ activity dialog listener passing the "DS" choice.
 */
public final class BackupDsListener implements DialogInterface.OnClickListener {
    public final BackupQActivity activity;

    /**
     * Hands the "DS" choice to the activity.
     * @param dialog Dialog instance.
     * @param which ID of clicked button.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The value of which is not used, so every click passes "DS".
        BackupQActivity.handleDialogChoice(activity, "DS");
    }

    public BackupDsListener(BackupQActivity activity) {
        this.activity = activity;
    }
}
