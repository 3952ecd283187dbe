/*
 * Keeps a category editor's working name in step with a text field, copying the whole text into
 * the activity's category value on every change; the before and after hooks do nothing.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import io.jalnevik.moneyio.ui.CategoryEditorActivity;

public final class CategoryNameWatcher implements TextWatcher {
    public final CategoryEditorActivity activity;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    public CategoryNameWatcher(CategoryEditorActivity categoryEditorActivity) {
        this.activity = categoryEditorActivity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Each keystroke replaces the name with the full current text; a null sequence is stored
        // as the string "null".
        this.activity.uiCategoryTierVo.name = String.valueOf(charSequence);
    }
}
