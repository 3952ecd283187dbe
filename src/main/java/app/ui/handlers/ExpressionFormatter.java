/*
 * Kotlin one-argument function that reshapes an amount string for KeepEditorActivity. Text ending
 * with the activity's decimalSeparator, or matching the operator check, comes back as is;
 * otherwise, unless one of the two displayMode checks matches, the amount is parsed with
 * parseAmount, formatted with a DecimalFormat pattern chosen from the z0 offset checks, rounded
 * down and converted to ASCII digits.
 */
package app.ui.handlers;

import app.format.Formatting;

import io.jalnevik.moneyio.ui.KeepEditorActivity;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ExpressionFormatter extends Lambda implements Function1 {
    public final KeepEditorActivity activity;

    public ExpressionFormatter(KeepEditorActivity hmActivity) {
        super(1);
        this.activity = hmActivity;
    }

    @Override
    public Object invoke(Object o) {
        String expression = (String) o;
        if (StringsKt.endsWith(expression, activity.decimalSeparator, false) || z1.d.b.b.c0.d.T(new String[]{"+", "-", "*", "/"}).contains(expression)) {
            return expression;
        }
        if (!CollectionsKt.contains(z1.d.b.b.c0.d.S("K"), activity.displayMode)
                || !StringsKt.startsWith(z1.d.b.b.c0.d.z0(expression, 4), activity.decimalSeparator, false)) {
            if (!(StringsKt.startsWith(String.valueOf(activity.displayMode), "C", false)
                    && StringsKt.startsWith(z1.d.b.b.c0.d.z0(expression, 8), activity.decimalSeparator, false))) {
                // The first offset from 2 to 7 whose z0 result starts with the separator picks the
                // pattern, e.g. offset 3 gives "0.00####"; no match gives "0.######".
                DecimalFormat format = new DecimalFormat(
                        StringsKt.startsWith(z1.d.b.b.c0.d.z0(expression, 2), activity.decimalSeparator, false) ? "0.0#####"
                                : (StringsKt.startsWith(z1.d.b.b.c0.d.z0(expression, 3), activity.decimalSeparator, false) ? "0.00####"
                                : (StringsKt.startsWith(z1.d.b.b.c0.d.z0(expression, 4), activity.decimalSeparator, false) ? "0.000###"
                                : (StringsKt.startsWith(z1.d.b.b.c0.d.z0(expression, 5), activity.decimalSeparator, false) ? "0.0000##"
                                : (StringsKt.startsWith(z1.d.b.b.c0.d.z0(expression, 6), activity.decimalSeparator, false) ? "0.00000#"
                                : (StringsKt.startsWith(z1.d.b.b.c0.d.z0(expression, 7), activity.decimalSeparator, false) ? "0.000000" : "0.######"))))));
                // FLOOR drops surplus digits toward negative infinity: 1.23456789 under "0.0#####"
                // becomes 1.234567, and -1.23456789 becomes -1.234568.
                format.setRoundingMode(RoundingMode.FLOOR);
                // DecimalFormat uses the default locale's digits, which may not be ASCII, hence
                // the conversion.
                return Formatting.FormatUtils.toAsciiDigits(format.format(Formatting.FormatUtils.parseAmount(expression)));
            }
        }
        return z1.d.b.b.c0.d.w(expression, 1);
    }
}
