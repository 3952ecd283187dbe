/*
 * Flips one of two report settings on a ReportCodeActivity and reloads. Mode 0 switches typeCode
 * between "KEX" and "KIN" and calls refreshReport. Mode 1 switches orderCode between "AA" and "DD"
 * and calls the static loadReport with a null second argument.
 */
package unnamed;

import android.view.View;

import a2.p.c.Intrinsics;
import io.jalnevik.moneyio.ui.ReportCodeActivity;

public final class ReportCodeToggleListener implements View.OnClickListener {
    // 0: toggle the "KEX"/"KIN" type, 1: toggle the "AA"/"DD" order
    public final int mode;
    public final Object target;

    public ReportCodeToggleListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        if (i == 0) {
            ReportCodeActivity reportCodeActivity = (ReportCodeActivity) this.target;
            // Only "KEX" becomes "KIN"; any other value, including null, becomes "KEX".
            reportCodeActivity.typeCode = Intrinsics.areEqual(reportCodeActivity.typeCode, "KEX") ? "KIN" : "KEX";
            ((ReportCodeActivity) this.target).refreshReport();
        } else if (i != 1) {
            // Any mode other than 0 or 1 throws a NullPointerException.
            throw null;
        } else {
            ReportCodeActivity reportCodeActivity2 = (ReportCodeActivity) this.target;
            String str = reportCodeActivity2.orderCode;
            // 2080 is the String hash of "AA" (65 * 31 + 65) and is checked before equals; any
            // value other than "AA" becomes "AA".
            if (str.hashCode() == 2080 && str.equals("AA")) {
                str = "DD";
            } else {
                str = "AA";
            }
            reportCodeActivity2.orderCode = str;
            ReportCodeActivity.loadReport((ReportCodeActivity) this.target, null);
        }
    }
}
