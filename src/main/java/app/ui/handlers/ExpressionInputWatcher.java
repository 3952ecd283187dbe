/*
 * Reacts to each edit of the expression input in the keep editor. It first passes the new text and
 * the niName text to the activity, then builds a display string from the activity's npResult text
 * and copies it into one view chosen by inputMode. The display string comes from tokenizing
 * npResult, formatting each token through TokenFormatter, joining the tokens and swapping * and /
 * for × and ÷. For modes K and CL, the activity then gets that display string and the raw npResult
 * text through applyAmount or applyLocalRate.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.KeepEditorActivity;

import app.format.Formatting;


import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ExpressionInputWatcher implements TextWatcher {

    public final KeepEditorActivity activity;

    public ExpressionInputWatcher(KeepEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        KeepEditorActivity keepEditorActivity = this.activity;
        String valueOf = String.valueOf(charSequence);
        y1.b.q.k niName = KeepEditorActivity.getBinding(this.activity).niName;
        Intrinsics.checkNotNullExpressionValue(niName, "binding.niName");
        // This call runs before npResult is read below, so the text formatted here is whatever
        // npResult holds after it.
        KeepEditorActivity.onInputChanged(keepEditorActivity, valueOf, String.valueOf(niName.getText()));
        KeepEditorActivity keepEditorActivity2 = this.activity;
        TextView npResult = KeepEditorActivity.getBinding(keepEditorActivity2).npResult;
        Intrinsics.checkNotNullExpressionValue(npResult, "binding.npResult");
        // Tokens are joined with no separator and no length limit (-1), so all spacing comes from
        // the padding TokenFormatter adds around operators, and trim drops that padding at either
        // end. For example, tokens 2, *, 3 become "2 * 3" and then "2 × 3", provided the number
        // tokens format as themselves.
        String str = StringsKt.replace(StringsKt.replace(StringsKt.trim(CollectionsKt.joinToString(keepEditorActivity2.tokenize(String.valueOf(npResult.getText())), "", "", "", -1, "...", new TokenFormatter())).toString(), "*", "×", false), "/", "÷", false);
        String str2 = this.activity.inputMode;
        // Only modes I, K and CL update a view; any other mode, or null, leaves every view
        // unchanged.
        if (str2 != null) {
            switch (str2.hashCode()) {
                case 73:
                    if (str2.equals("I")) {
                        TextView textView = KeepEditorActivity.getBinding(this.activity).niAmount;
                        Intrinsics.checkNotNullExpressionValue(textView, "binding.niAmount");
                        textView.setText(str);
                        break;
                    }
                    break;
                case 75:
                    if (str2.equals("K")) {
                        KeepEditorActivity.getBinding(this.activity).keepAmount.setText(str);
                        break;
                    }
                    break;
                case 2153:
                    if (str2.equals("CL")) {
                        TextView textView2 = KeepEditorActivity.getBinding(this.activity).paLocalRate;
                        Intrinsics.checkNotNullExpressionValue(textView2, "binding.paLocalRate");
                        textView2.setText(str);
                        break;
                    }
                    break;
            }
        }
        String str3 = this.activity.inputMode;
        if (str3 != null) {
            int hashCode = str3.hashCode();
            if (hashCode != 75) {
                if (hashCode == 2153 && str3.equals("CL")) {
                    KeepEditorActivity keepEditorActivity3 = this.activity;
                    TextView resultView = KeepEditorActivity.getBinding(keepEditorActivity3).npResult;
                    Intrinsics.checkNotNullExpressionValue(resultView, "binding.npResult");
                    keepEditorActivity3.applyLocalRate(str, String.valueOf(resultView.getText()));
                    return;
                }
                return;
            }
            if (str3.equals("K")) {
                KeepEditorActivity keepEditorActivity4 = this.activity;
                TextView resultView2 = KeepEditorActivity.getBinding(keepEditorActivity4).npResult;
                Intrinsics.checkNotNullExpressionValue(resultView2, "binding.npResult");
                keepEditorActivity4.applyAmount(str, String.valueOf(resultView2.getText()));
            }
        }
    }

    /**
     * Maps one token to its display form, reading unitSymbol, inputMode and the s_dot string from
     * the outer activity on each call.
     */
    public final class TokenFormatter extends Lambda implements Function1 {
        public TokenFormatter() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            String str = (String) obj;
            Intrinsics.checkNotNullParameter(str, "it");
            // A token whose last character equals unitSymbol is formatted with up to two decimals,
            // and the symbol is appended again.
            if (StringsKt.takeLast(str, 1).equals(ExpressionInputWatcher.this.activity.unitSymbol)) {
                return Formatting.FormatUtils.formatDecimal(Formatting.FormatUtils.parseAmount(str), "#,##0.##") + ExpressionInputWatcher.this.activity.unitSymbol;
            } else if (CollectionsKt.listOf(new String[]{"+", "-", "*", "/"}).contains(str)) {
                return ' ' + str + ' ';
            } else {
                String string = ExpressionInputWatcher.this.activity.getString(R.string.s_dot);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.s_dot)");
                // A token is kept as typed only when the s_dot string appears after its first
                // character and the token contains a 0, as in 1.0 or 10.5. Such a token never
                // reaches formatDecimal and gets no grouping; every other number is reformatted.
                if (StringsKt.indexOf(str, string, 0, false) <= 0 || !StringsKt.contains(str, "0", false)) {
                    // String.valueOf turns a null inputMode into "null", so a null mode takes the
                    // two-decimal path instead of throwing. Modes starting with C, such as CL,
                    // allow six decimals.
                    if (StringsKt.startsWith(String.valueOf(ExpressionInputWatcher.this.activity.inputMode), "C", false)) {
                        return Formatting.FormatUtils.formatDecimal(Formatting.FormatUtils.parseAmount(str), "#,##0.######");
                    }
                    return Formatting.FormatUtils.formatDecimal(Formatting.FormatUtils.parseAmount(str), "#,##0.##");
                }
                return str;
            }
        }
    }
}
