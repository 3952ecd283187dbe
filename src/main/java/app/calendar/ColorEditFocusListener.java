/*
 * Focus listener that, each time its view gains focus, calls the colour fragment's static
 * hideKeyboardFrom helper on the held fragment; losing focus does nothing.
 */
package app.calendar;

import android.view.View;

public final class ColorEditFocusListener implements View.OnFocusChangeListener {
    public final DescribeColorFragment editor;

    public ColorEditFocusListener(DescribeColorFragment describeColorFragment) {
        this.editor = describeColorFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            DescribeColorFragment.hideKeyboardFrom(this.editor);
        }
    }
}
