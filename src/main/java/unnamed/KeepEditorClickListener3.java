/*
 * Click listener for the keep editor whose action code picks the handler. Codes 0 and 2 call
 * static actions on the activity, and code 3 calls performFlaggedAction with "Y". Code 1 builds a
 * remove confirmation whose wording depends on the type prefix taken from cyType and whose message
 * includes cyNumber in localized digits. Any other code throws.
 */
package unnamed;

import android.view.View;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.KeepEditorActivity;

import app.account.model.KeepEditorVo;
import app.format.Formatting;
import app.ui.handlers.CancelDialogListener4;
import app.ui.handlers.RemoveConfirmListener2;

public final class KeepEditorClickListener3 implements View.OnClickListener {
    public final int action;
    public final Object activity;

    public KeepEditorClickListener3(int action, Object activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        if (action == 0) {
            KeepEditorActivity.performPrimaryAction((KeepEditorActivity) this.activity);
        } else if (action == 1) {
            KeepEditorActivity keepEditorActivity = (KeepEditorActivity) this.activity;
            KeepEditorVo keepEditorVo = keepEditorActivity.uiKeepEditorVo;
            String string = null;
            if (keepEditorVo == null) {
                a2.p.c.j.l("uiKeepEditorVo");
                throw null;
            }
            // The value compared below is derived from cyType's text by y0 with 2.
            String prefix = z1.d.b.b.c0.d.y0(String.valueOf(keepEditorVo.cyType), 2);
            // The hashCode switch mirrors string matching: 2159 is the hash of "CR" (67*31+82) and
            // 2150 that of "CI" (67*31+73), and equals guards against collisions.
            int hashCode = prefix.hashCode();
            if (hashCode != 2150) {
                if (hashCode == 2159 && prefix.equals("CR")) {
                    string = keepEditorActivity.getString(R.string.s_do_remove_seq);
                }
            } else if (prefix.equals("CI")) {
                string = keepEditorActivity.getString(R.string.s_do_remove_seq);
            }
            // Any other prefix leaves string null up to here, so the plain remove text is used.
            if (string == null) {
                string = keepEditorActivity.getString(R.string.s_do_remove);
            }
            a2.p.c.j.d(string, "when (\"${uiKeepEditorVo.…ng.s_do_remove)\n        }");
            Formatting.FormatUtils formatUtils = Formatting.FormatUtils;
            KeepEditorVo keepEditorVo2 = keepEditorActivity.uiKeepEditorVo;
            if (keepEditorVo2 != null) {
                // The message is built from the chosen text, the "_s" marker and cyNumber in
                // localized digits.
                String message = a2.u.h.p(string, "_s", formatUtils.localizeDigits(String.valueOf(keepEditorVo2.cyNumber)), false, 4);
                z1.d.b.b.w.b builder = new z1.d.b.b.w.b(keepEditorActivity);
                builder.a_3.h = message;
                // s_no is paired with the shared CancelDialogListener4 and s_remove with a
                // RemoveConfirmListener2 bound to this activity.
                builder.c(R.string.s_no, CancelDialogListener4.INSTANCE);
                builder.f(R.string.s_remove, new RemoveConfirmListener2(keepEditorActivity));
                builder.b();
                return;
            }
            a2.p.c.j.l("uiKeepEditorVo");
            throw null;
        } else if (action == 2) {
            KeepEditorActivity.performDefaultAction((KeepEditorActivity) this.activity);
        } else if (action == 3) {
            KeepEditorActivity.performFlaggedAction((KeepEditorActivity) this.activity, "Y");
        } else {
            throw null;
        }
    }
}
