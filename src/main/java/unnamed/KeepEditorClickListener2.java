/*
 * Handles taps in a KeepEditorActivity, and every kind does nothing while the activity's busy flag
 * is true. Kinds 0 and 1 both open the picker through showPicker, kind 2 calls saveDraft and then
 * finishEdit, and other kinds throw NullPointerException.
 */
package unnamed;

import android.view.View;

import io.jalnevik.moneyio.ui.KeepEditorActivity;

public final class KeepEditorClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object activity;

    public KeepEditorClickListener2(int i, Object obj) {
        this.kind = i;
        this.activity = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                if (!((KeepEditorActivity) this.activity).busy) {
                    KeepEditorActivity.showPicker((KeepEditorActivity) this.activity);
                    return;
                }
                return;
            } else if (kind == 2) {
                if (!((KeepEditorActivity) this.activity).busy) {
                    ((KeepEditorActivity) this.activity).saveDraft();
                    ((KeepEditorActivity) this.activity).finishEdit();
                    return;
                }
                return;
            } else {
                throw null;
            }
        }
        // Kind 0 behaves exactly like kind 1.
        if (!((KeepEditorActivity) this.activity).busy) {
            KeepEditorActivity.showPicker((KeepEditorActivity) this.activity);
        }
    }
}
