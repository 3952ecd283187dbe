/*
 * Global layout listener that watches the soft keyboard for the account editor by comparing the
 * visible window frame with the view's height. Results are kept in the editor's keyboardShown
 * flag. Only changes of state act: opening sets the flag, and closing clears it and moves focus to
 * a dedicated view.
 */
package app.calendar;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.ui.binding.AccountEditorBinding;

public final class SheetKeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AccountEditorFragment editor;
    public final View view;

    public SheetKeyboardVisibilityListener(View view, AccountEditorFragment accountEditorFragment) {
        this.view = view;
        this.editor = accountEditorFragment;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        this.view.getWindowVisibleDisplayFrame(rect);
        // a visible frame below 70% of the view height means the soft keyboard is open
        boolean keyboardHidden = !(rect.bottom * 1.0d / this.view.getHeight() < 0.7d);
        AccountEditorFragment accountEditorFragment = this.editor;
        // Example: a height of 1000 with a frame bottom of 600 gives 0.6, below 0.7, so the
        // keyboard counts as open and this branch runs.
        if (!keyboardHidden) {
            // Repeated layout passes in the same state return here, so the flag and focus change
            // only once per open or close.
            if (accountEditorFragment.keyboardShown) {
                return;
            }
            accountEditorFragment.keyboardShown = true;
            return;
        }
        if (!accountEditorFragment.keyboardShown) {
            return;
        }
        accountEditorFragment.keyboardShown = false;
        AccountEditorBinding accountEditorBinding = accountEditorFragment.binding;
        a2.p.c.j.c(accountEditorBinding);
        // On close, focus moves to acFocusView.
        accountEditorBinding.acFocusView.requestFocus();
    }
}
