/*
 * Whenever the watched view gains focus, calls ColorPickerDialog.hideKeyboardStatic for the owning
 * dialog. Losing focus is ignored.
 */
package app.calendar;

import android.view.View;

public final class FocusRefreshListener implements View.OnFocusChangeListener {
    public final ColorPickerDialog this$0;

    public FocusRefreshListener(ColorPickerDialog dialog) {
        this$0 = dialog;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            ColorPickerDialog.hideKeyboardStatic(this$0);
        }
    }
}
