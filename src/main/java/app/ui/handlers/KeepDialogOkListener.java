/*
 * Dialog button listener that, whatever button or dialog it gets, calls
 * KeepHmActivity.onDialogConfirm with the activity given to its constructor.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import io.jalnevik.moneyio.ui.KeepHmActivity;

public final class KeepDialogOkListener implements DialogInterface.OnClickListener {
    public final KeepHmActivity activity;

    public KeepDialogOkListener(KeepHmActivity hmActivity) {
        this.activity = hmActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        KeepHmActivity.onDialogConfirm(this.activity);
    }
}
