/*
 * Dialog click handler for a CategoryEditorActivity passed as owner: action 0 cancels the dialog
 * and finishes the activity, action 1 hands the activity to CategoryEditorActivity.onConfirm, and
 * any other action throws a NullPointerException from throw null. The clicked button index is not
 * used.
 */
package unnamed;

import android.content.DialogInterface;

import io.jalnevik.moneyio.ui.CategoryEditorActivity;

public final class CategoryEditorDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object owner;

    public CategoryEditorDialogListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int action = this.action;
        if (action != 0) {
            if (action != 1) {
                throw null;
            } else {
                CategoryEditorActivity.onConfirm((CategoryEditorActivity) owner);
            }
        } else {
            dialogInterface.cancel();
            ((CategoryEditorActivity) owner).finish();
        }
    }
}
