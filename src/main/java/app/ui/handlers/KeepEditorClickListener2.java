/*
 * Click handler that calls the editor activity's performPrimaryAction, but ignores the click while
 * the activity's busy flag is set.
 */
package app.ui.handlers;

import android.view.View;
import io.jalnevik.moneyio.ui.KeepEditorActivity;

public final class KeepEditorClickListener2 implements View.OnClickListener {
    public final KeepEditorActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (!this.activity.busy) {
            KeepEditorActivity.performPrimaryAction(this.activity);
        }
    }

    public KeepEditorClickListener2(KeepEditorActivity activity) {
        this.activity = activity;
    }
}
