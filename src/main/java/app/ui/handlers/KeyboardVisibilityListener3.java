/*
 * Watches global layout changes in the transfer editor to track whether the soft keyboard is open,
 * keeping the result in the activity's keyboardShown flag. Work happens only when that flag
 * changes. When the keyboard closes, it moves focus to focusTarget, hides the keypad, and makes a
 * view group from the binding visible unless isAnyFlagSet returns true.
 */
package app.ui.handlers;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import io.jalnevik.moneyio.ui.TransferEditorActivity;

import app.ui.binding.MainScreenBinding;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardVisibilityListener3 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TransferEditorActivity activity;

    public KeyboardVisibilityListener3(TransferEditorActivity transferEditorActivity) {
        this.activity = transferEditorActivity;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        Window window = this.activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        // Multiplying by 1.0 gives a double, so the ratio below is not integer division. For a
        // decor height of 2000 and a visible bottom of 1200 the ratio is 0.6, which counts as
        // keyboard open.
        double d = rect.bottom * 1.0d;
        Window window2 = this.activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window2, "window");
        View decorView = window2.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        // A visible frame below 70% of the window height means the soft keyboard is showing
        if (d / decorView.getHeight() < 0.7d) {
            // Returning early when the flag already matches stops repeated layout passes from
            // redoing the focus and visibility changes.
            if (this.activity.keyboardShown) {
                return;
            }
            this.activity.keyboardShown = true;
        } else {
            if (!this.activity.keyboardShown) {
                return;
            }
            this.activity.keyboardShown = false;
            MainScreenBinding binding = this.activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.focusTarget.requestFocus();
            TransferEditorActivity.setKeypadVisible(this.activity, false);
            if (!this.activity.isAnyFlagSet()) {
                ViewGroup viewGroup = TransferEditorActivity.getBinding(this.activity).adMob;
                Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.adMob");
                viewGroup.setVisibility(View.VISIBLE);
            }
        }
    }
}
