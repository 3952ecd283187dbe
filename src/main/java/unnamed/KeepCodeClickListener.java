/*
 * Handles three buttons of a KeepCodeHmActivity by mode. Mode 0 calls the activity's static
 * openCodeEditor, and mode 1 finishes the activity. Mode 2 empties the code bar's container, sets
 * suFilter to "%" and calls loadCodes.
 */
package unnamed;

import android.view.View;

import a2.p.c.Intrinsics;
import app.ui.binding.KeepCodeHmBinding;
import io.jalnevik.moneyio.ui.KeepCodeHmActivity;

public final class KeepCodeClickListener implements View.OnClickListener {
    // 0: open the code editor, 1: close, 2: clear the filter
    public final int mode;
    public final Object target;

    public KeepCodeClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        if (i == 0) {
            KeepCodeHmActivity.openCodeEditor((KeepCodeHmActivity) this.target);
        } else if (i == 1) {
            ((KeepCodeHmActivity) this.target).finish();
        } else if (i != 2) {
            // Any mode other than 0, 1 or 2 throws a NullPointerException.
            throw null;
        } else {
            KeepCodeHmActivity keepCodeHmActivity = (KeepCodeHmActivity) this.target;
            KeepCodeHmBinding keepCodeHmBinding = keepCodeHmActivity.binding;
            if (keepCodeHmBinding != null) {
                keepCodeHmBinding.codeBar.container.removeAllViews();
                // "%" matches every code
                keepCodeHmActivity.suFilter = "%";
                keepCodeHmActivity.loadCodes();
                return;
            }
            // If the activity's binding has not been set when the click arrives, the click ends in
            // a throw and neither the filter nor the list changes.
            Intrinsics.l("binding");
            throw null;
        }
    }
}
