/*
 * Long-click handler that starts selection mode 1 in the editor unless inputLocked is set; it
 * returns true either way, so the long press counts as consumed even when nothing happens.
 */
package app.ui.handlers;

import android.view.View;

import io.jalnevik.moneyio.ui.KeepEditorActivity;

public final class KeepEditorLongClickListener implements View.OnLongClickListener {
    public final KeepEditorActivity activity;

    public KeepEditorLongClickListener(KeepEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        KeepEditorActivity keepEditorActivity = this.activity;
        if (keepEditorActivity.inputLocked) {
            return true;
        }
        KeepEditorActivity.startSelection(keepEditorActivity, 1);
        return true;
    }
}
