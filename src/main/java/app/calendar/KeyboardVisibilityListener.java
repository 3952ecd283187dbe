/*
 * Global layout listener that tracks the soft keyboard for the colour fragment by comparing the
 * visible window frame with the view's height. Only changes of state act: an open keyboard sets
 * keyboardShown, and a close clears it and moves focus to dcDummy.
 */
package app.calendar;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.ui.binding.DescribeColorBinding;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DescribeColorFragment editor;
    public final View view;

    public KeyboardVisibilityListener(View view, DescribeColorFragment describeColorFragment) {
        this.view = view;
        this.editor = describeColorFragment;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        this.view.getWindowVisibleDisplayFrame(rect);
        // a visible frame below 70% of the view height means the soft keyboard is open
        boolean keyboardHidden = !(rect.bottom * 1.0d / this.view.getHeight() < 0.7d);
        DescribeColorFragment describeColorFragment = this.editor;
        // Example: a height of 2000 with a frame bottom of 1300 gives 0.65, so the keyboard counts
        // as open; a bottom of 1500 gives 0.75 and counts as hidden.
        if (keyboardHidden) {
            // Layout passes that repeat the current state return early, so focus moves only once
            // per close.
            if (!describeColorFragment.keyboardShown) {
                return;
            }
            describeColorFragment.keyboardShown = false;
            DescribeColorBinding describeColorBinding = describeColorFragment.binding;
            a2.p.c.j.c(describeColorBinding);
            describeColorBinding.dcDummy.requestFocus();
            return;
        }
        if (describeColorFragment.keyboardShown) {
            return;
        }
        describeColorFragment.keyboardShown = true;
    }
}
