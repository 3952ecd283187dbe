/*
 * Updates the hint of a text input layout in the category editor when its field gains or loses
 * focus. When focus leaves and the field is empty, the layout shows the s_category_icon_input
 * string; in every other case the hint is cleared to null.
 */
package app.ui.handlers;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.CategoryEditorActivity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryHintFocusListener implements View.OnFocusChangeListener {

    public final CategoryEditorActivity activity;

    public CategoryHintFocusListener(CategoryEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        TextInputLayout ctValueLayout = this.activity.binding.inputLayoutOne;
        Intrinsics.checkNotNullExpressionValue(ctValueLayout, "binding.ctValueLayout");
        // State 1 means focus was lost with empty or null text. Gaining focus, or leaving with any
        // text, keeps state 0 and so clears the hint.
        int state = 0;
        if (!focused) {
            android.widget.EditText ctValue = this.activity.binding.inputOne;
            Intrinsics.checkNotNullExpressionValue(ctValue, "binding.ctValue");
            CharSequence text = ctValue.getText();
            if (text == null || text.length() == 0) {
                state = 1;
            }
        }
        String hint;
        if (state == 1) {
            hint = this.activity.getString(R.string.s_category_icon_input);
        } else {
            if (state != 0) {
                throw new NoWhenBranchMatchedException();
            }
            hint = null;
        }
        ctValueLayout.setHint(hint);
    }
}
