/*
 * Watches layout passes of the loan fragment's root view. It treats the keyboard as shown when the
 * visible frame's bottom is below 70% of the root height. keyboardPending on the fragment records
 * the last state, so each change is handled once. When the keyboard goes from shown to hidden,
 * focus moves to binding.acDummy.
 */
package app.calendar;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.ui.binding.AccountLoanBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LoanKeyboardVisibilityWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View $rootView;
    public final AccountLoanFragment this$0;

    @Override
    public final void onGlobalLayout() {
        Rect it = new Rect();
        $rootView.getWindowVisibleDisplayFrame(it);
        // Without the 1.0 factor the division would be integer and yield 0 for any bottom below
        // the full height; 1400 of 2000 gives exactly 0.7, which counts as hidden.
        if (it.bottom * 1.0 / $rootView.getHeight() < 0.7) {
            AccountLoanFragment $this = this.this$0;
            if ($this.keyboardPending) {
                return;
            }
            $this.keyboardPending = true;
        } else {
            AccountLoanFragment $this = this.this$0;
            if (!$this.keyboardPending) {
                return;
            }
            $this.keyboardPending = false;
            AccountLoanBinding binding = $this.binding;
            Intrinsics.checkNotNull(binding);
            binding.acDummy.requestFocus();
        }
    }

    public LoanKeyboardVisibilityWatcher(View rootView, AccountLoanFragment fragment) {
        $rootView = rootView;
        this$0 = fragment;
    }
}
