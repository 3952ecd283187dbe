package app.ui.handlers;

import android.content.DialogInterface;

import io.jalnevik.moneyio.ui.BackupQActivity;

/**
 * BackupQ activity dialog listener passing the "DR" choice.
 */
public final class BackupDrListener implements DialogInterface.OnClickListener {
    public final BackupQActivity activity;

    /**
     * Hands the "DR" choice to the activity.
     * @param dialog Dialog instance.
     * @param which ID of clicked button.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The value of which is not used, so every click passes "DR".
        BackupQActivity.handleDialogChoice(activity, "DR");
    }

    public BackupDrListener(BackupQActivity activity) {
        this.activity = activity;
    }
}
