/*
 * Global layout listener that tracks whether the keyboard covers a KeepEditorActivity and restores
 * the screen when it goes away. Each layout pass measures the visible frame, sets keyboardOpen on
 * the change to open, and on the change to closed clears the flag, focuses fourthInput and then
 * either hides the editor panel or restores the layout and shows the ad view.
 */
package app.ui.handlers;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import io.jalnevik.moneyio.ui.KeepEditorActivity;

import app.ui.binding.ScreenBinding;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardVisibilityListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeepEditorActivity activity;

    public KeyboardVisibilityListener2(KeepEditorActivity keepEditorActivity) {
        this.activity = keepEditorActivity;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        Window window = this.activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        // The frame's bottom edge is compared with the decor view's height, e.g. bottom 1200 over
        // height 2000 is 0.6 and counts as open, while 1900 over 2000 is 0.95 and counts as
        // closed.
        double d = ((double) rect.bottom) * 1.0d;
        Window window2 = this.activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window2, "window");
        View decorView = window2.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        double height = (double) decorView.getHeight();
        // the keyboard is taken as open when the visible frame covers less than 70% of the window
        if (d / height < 0.7d) {
            KeepEditorActivity keepEditorActivity = this.activity;
            if (!keepEditorActivity.keyboardOpen) {
                keepEditorActivity.keyboardOpen = true;
                return;
            }
            return;
        }
        KeepEditorActivity keepEditorActivity2 = this.activity;
        // Work runs only on the open-to-closed change; repeated layouts while closed do nothing.
        if (keepEditorActivity2.keyboardOpen) {
            keepEditorActivity2.keyboardOpen = false;
            ScreenBinding screenBinding = keepEditorActivity2.binding;
            if (screenBinding != null) {
                screenBinding.fourthInput.requestFocus();
                ViewGroup middleLayout = KeepEditorActivity.getBinding(this.activity).middleLayout;
                Intrinsics.checkNotNullExpressionValue(middleLayout, "binding.niEditor");
                // A visible middleLayout gets hidden; otherwise the layout is restored and the ad
                // view shown unless isAdFree is true.
                if (middleLayout.getVisibility() != View.VISIBLE) {
                    this.activity.restoreLayout();
                    if (!this.activity.isAdFree()) {
                        ViewGroup viewGroup = KeepEditorActivity.getBinding(this.activity).adView;
                        Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.adMob");
                        viewGroup.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                KeepEditorActivity.hideEditorPanel(this.activity);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
