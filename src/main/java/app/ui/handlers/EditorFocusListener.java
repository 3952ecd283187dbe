/*
 * Keeps the name field of KeepEditorActivity in step with its focus. Gaining focus loads and shows
 * the name hints and clears the floating hint. Losing focus removes the hint views and restores
 * the s_note_hint text only when the field is empty.
 */
package app.ui.handlers;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.KeepEditorActivity;

public final class EditorFocusListener implements View.OnFocusChangeListener {
    public final KeepEditorActivity activity;

    public EditorFocusListener(KeepEditorActivity keepEditorActivity) {
        this.activity = keepEditorActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        KeepEditorActivity keepEditorActivity = this.activity;
        if (hasFocus) {
            // Loading always comes before showing when focus is gained.
            KeepEditorActivity.loadNameHints(keepEditorActivity);
            KeepEditorActivity.showNameHints(this.activity);
        } else {
            KeepEditorActivity.getBinding(keepEditorActivity).niNameHints.removeAllViews();
        }
        TextInputLayout textInputLayout = KeepEditorActivity.getBinding(this.activity).niNameLayout;
        a2.p.c.j.d(textInputLayout, "binding.niNameLayout");
        // Stays null unless the field is empty, and setting a null hint clears it.
        CharSequence charSequence = null;
        if (hasFocus) {
            // A focused field never shows the hint, whatever its text, so the method returns
            // early.
            textInputLayout.setHint(null);
            return;
        }
        y1.b.q.k nameField = KeepEditorActivity.getBinding(this.activity).niName;
        a2.p.c.j.d(nameField, "binding.niName");
        CharSequence text = nameField.getText();
        boolean hasText = true;
        // Null text counts as empty, as does text of zero length.
        if (text == null || text.length() == 0) {
            hasText = false;
        }
        // The hint is shown only while the empty field is not focused.
        if (!hasText) {
            charSequence = this.activity.getString(R.string.s_note_hint);
        }
        textInputLayout.setHint(charSequence);
    }
}
