/*
 * Maps typed transfer amount text to its display form. Operator signs and text passing the b test
 * are returned unchanged; other text is either cut by one character or reparsed and reformatted.
 */
package app.ui.handlers;

import app.format.Formatting;
import io.jalnevik.moneyio.ui.TransferEditorActivity;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TransferAmountFormatter extends Lambda implements Function1 {
    public final TransferEditorActivity activity;

    public TransferAmountFormatter(TransferEditorActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        String str = (String) obj;
        a2.p.c.j.e(str, "it");
        // The fraction limit is checked with length 4 for editingField A, F or T, and with length
        // 8 when the editingField test against C passes.
        if (!a2.u.h.b(str, this.activity.decimalPoint, false, 2) && !z1.d.b.b.c0.d.T(new String[]{"+", "-", "*", "/"}).contains(str)) {
            // Drops the last typed character once the fraction already has the maximum number of digits.
            if (a2.l.g.b(z1.d.b.b.c0.d.T(new String[]{"A", "F", "T"}), this.activity.editingField) && a2.u.h.r(z1.d.b.b.c0.d.z0(str, 4), this.activity.decimalPoint, false, 2)
                    || a2.p.c.j.a(z1.d.b.b.c0.d.y0(String.valueOf(this.activity.editingField), 1), "C") && a2.u.h.r(z1.d.b.b.c0.d.z0(str, 8), this.activity.decimalPoint, false, 2)) {
                str = z1.d.b.b.c0.d.w(str, 1);
            } else {
                // The first passing length test from 2 to 7 fixes one zero fewer than its length:
                // 2 gives 0.0#####, 7 gives 0.000000; with none passing, up to six optional digits
                // print.
                DecimalFormat df = new DecimalFormat(a2.u.h.r(z1.d.b.b.c0.d.z0(str, 2), this.activity.decimalPoint, false, 2) ? "0.0#####" : a2.u.h.r(z1.d.b.b.c0.d.z0(str, 3), this.activity.decimalPoint, false, 2) ? "0.00####" : a2.u.h.r(z1.d.b.b.c0.d.z0(str, 4), this.activity.decimalPoint, false, 2) ? "0.000###" : a2.u.h.r(z1.d.b.b.c0.d.z0(str, 5), this.activity.decimalPoint, false, 2) ? "0.0000##" : a2.u.h.r(z1.d.b.b.c0.d.z0(str, 6), this.activity.decimalPoint, false, 2) ? "0.00000#" : a2.u.h.r(z1.d.b.b.c0.d.z0(str, 7), this.activity.decimalPoint, false, 2) ? "0.000000" : "0.######");
                // FLOOR drops surplus digits instead of rounding, e.g. 1.2345678 under 0.######
                // prints 1.234567.
                df.setRoundingMode(RoundingMode.FLOOR);
                // The formatted text passes through toAsciiDigits before being returned.
                str = Formatting.FormatUtils.toAsciiDigits(df.format(Formatting.FormatUtils.parseAmount(str)));
            }
        }
        return str;
    }
}
