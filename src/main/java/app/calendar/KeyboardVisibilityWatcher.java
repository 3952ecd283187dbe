/*
 * Watches layout passes of the color dialog's root view. It treats the keyboard as shown when the
 * visible window frame's bottom falls below 70% of the root height. The dialog's keyboardShown
 * flag holds the last state, so repeated passes in the same state return early. Only the change
 * back to hidden moves focus to binding.focusTarget.
 */
package app.calendar;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.ui.binding.ColorPickerBinding;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardVisibilityWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View $rootView;
    public final ColorPickerDialog this$0;

    @Override
    public final void onGlobalLayout() {
        Rect it = new Rect();
        $rootView.getWindowVisibleDisplayFrame(it);
        // Multiplying by 1.0 forces floating division: a 2000-pixel root with a visible bottom at
        // 1200 gives 0.6, which counts as shown.
        if (it.bottom * 1.0 / $rootView.getHeight() < 0.7) {
            ColorPickerDialog $this = this.this$0;
            if ($this.keyboardShown) {
                return;
            }
            $this.keyboardShown = true;
        } else {
            ColorPickerDialog $this = this.this$0;
            if (!$this.keyboardShown) {
                return;
            }
            $this.keyboardShown = false;
            ColorPickerBinding binding = $this.binding;
            Intrinsics.checkNotNull(binding);
            binding.focusTarget.requestFocus();
        }
    }

    public KeyboardVisibilityWatcher(View rootView, ColorPickerDialog dialog) {
        $rootView = rootView;
        this$0 = dialog;
    }
}
