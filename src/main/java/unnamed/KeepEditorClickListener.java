/*
 * Handles two clicks of a KeepEditorActivity. In mode 0 a tag is added only when the name field is
 * focused and empty and tsChips holds no children yet. In mode 1 editing starts unless it is
 * already under way. Any other mode throws NullPointerException.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import io.jalnevik.moneyio.ui.KeepEditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class KeepEditorClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                // The isEditing check makes repeat clicks harmless, because startEditing runs only
                // while editing is off.
                if (!((KeepEditorActivity)this.target).isEditing) {
                    KeepEditorActivity.access$startEditing((KeepEditorActivity)this.target);
                }
            } else {
                throw null;
            }
        } else {
            EditText editText = KeepEditorActivity.access$getBinding((KeepEditorActivity)this.target).niName;
            Intrinsics.checkNotNullExpressionValue(editText, "binding.niName");
            // All three conditions must hold. Example: a focused, empty niName with one chip
            // already in tsChips adds nothing, and so does any text in niName.
            if (editText.isFocused()) {
                EditText editText2 = KeepEditorActivity.access$getBinding((KeepEditorActivity)this.target).niName;
                Intrinsics.checkNotNullExpressionValue(editText2, "binding.niName");
                CharSequence text = editText2.getText();
                if (text == null || text.length() == 0) {
                    ViewGroup viewGroup = KeepEditorActivity.access$getBinding((KeepEditorActivity)this.target).tsChips;
                    Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.tsChips");
                    if (viewGroup.getChildCount() <= 0) {
                        KeepEditorActivity.access$addTag((KeepEditorActivity)this.target);
                    }
                }
            }
        }
    }

    public KeepEditorClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }
}
