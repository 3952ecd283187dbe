/*
 * Reacts to focus changes on two fields of an AccountEditorFragment, chosen by mode: 0 for the
 * alias field and 1 for the amount field. Each focus change first copies the field's text into the
 * fragment's uiAccountVo draft. When a field gains focus, the currency, statement date and payment
 * date pickers are hidden. When it loses focus, the alias field gets its hint back if it is empty,
 * and the amount field rewrites its text from the stored amount in a normalised form.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.android.material.textfield.TextInputLayout;

import app.account.model.Document;
import app.calendar.AccountEditorFragment;
import app.format.Formatting;
import app.ui.binding.AccountEditorBinding;
import a2.p.c.Intrinsics;
import a2.u.StringsKt;
import io.jalnevik.moneyio.R;
import y1.b.q.k;

import java.util.regex.Pattern;

public final class EditorFocusListener implements View.OnFocusChangeListener {
    // 0: alias field, 1: amount field
    public final int mode;
    public final Object target;

    public EditorFocusListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        int i2 = this.mode;
        if (i2 != 0) {
            if (i2 == 1) {
                // The amount as it stood before this change is printed to standard output.
                String message = "eyd.............." + ((AccountEditorFragment) this.target).uiAccountVo.amount;
                System.out.println((Object) message);
                Document uiAccountVo = ((AccountEditorFragment) this.target).uiAccountVo;
                AccountEditorBinding accountEditorBinding = ((AccountEditorFragment) this.target).binding;
                Intrinsics.checkNotNull(accountEditorBinding);
                k amountInput = accountEditorBinding.acAmount;
                Intrinsics.d(amountInput, "binding.acAmount");
                // If the value returned for the field's text is null, the amount falls back to
                // 0.0; otherwise its double value is stored.
                Double parseDoubleOrNull = z1.d.b.b.c0.d.D0(String.valueOf(amountInput.getText()));
                uiAccountVo.amount = parseDoubleOrNull != null ? parseDoubleOrNull.doubleValue() : 0.0d;
                AccountEditorFragment accountEditorFragment = (AccountEditorFragment) this.target;
                // z is true when the field gains focus and false when it loses it.
                if (z) {
                    AccountEditorBinding accountEditorBinding2 = accountEditorFragment.binding;
                    Intrinsics.checkNotNull(accountEditorBinding2);
                    NumberPicker numberPicker = accountEditorBinding2.acCurrencyPicker;
                    Intrinsics.d(numberPicker, "binding.acCurrencyPicker");
                    // All three pickers are hidden, so none stays open while this field has focus.
                    numberPicker.setVisibility(View.GONE);
                    AccountEditorBinding accountEditorBinding3 = ((AccountEditorFragment) this.target).binding;
                    Intrinsics.checkNotNull(accountEditorBinding3);
                    NumberPicker numberPicker2 = accountEditorBinding3.acStatementDatePicker;
                    Intrinsics.d(numberPicker2, "binding.acStatementDatePicker");
                    numberPicker2.setVisibility(View.GONE);
                    AccountEditorBinding accountEditorBinding4 = ((AccountEditorFragment) this.target).binding;
                    Intrinsics.checkNotNull(accountEditorBinding4);
                    NumberPicker numberPicker3 = accountEditorBinding4.acPaymentDatePicker;
                    Intrinsics.d(numberPicker3, "binding.acPaymentDatePicker");
                    numberPicker3.setVisibility(View.GONE);
                    // While the field has focus its text is left as typed; it is only rewritten
                    // when focus is lost.
                    return;
                }
                AccountEditorBinding accountEditorBinding5 = accountEditorFragment.binding;
                Intrinsics.checkNotNull(accountEditorBinding5);
                EditText editText2 = accountEditorBinding5.acAmount;
                Formatting.FormatUtils formatting = Formatting.FormatUtils;
                // The stored amount, which is 0.0 when the text gave no number, is formatted with
                // the pattern "#0.##" and its digits are converted by toAsciiDigits.
                String toAsciiDigits = formatting.toAsciiDigits(formatting.formatDecimal(((AccountEditorFragment) this.target).uiAccountVo.amount, "#0.##"));
                // Arabic decimal separators and commas become '.'
                Pattern compile = Pattern.compile("[\u066b,]");
                Intrinsics.d(compile, "Pattern.compile(pattern)");
                Intrinsics.e(compile, "nativePattern");
                Intrinsics.e(toAsciiDigits, "input");
                Intrinsics.e(".", "replacement");
                // For example "12,5" turns into "12.5" here.
                String replaceAll = compile.matcher(toAsciiDigits).replaceAll(".");
                Intrinsics.d(replaceAll, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                // Spaces are removed last, so a formatted "1 234.5" is written back as "1234.5".
                editText2.setText(StringsKt.p(replaceAll, " ", "", false, 4));
            } else {
                // Any mode other than 0 or 1 throws a NullPointerException.
                throw null;
            }
        } else {
            Document uiAccountVo2 = ((AccountEditorFragment) this.target).uiAccountVo;
            AccountEditorBinding accountEditorBinding6 = ((AccountEditorFragment) this.target).binding;
            Intrinsics.checkNotNull(accountEditorBinding6);
            k aliasInput = accountEditorBinding6.acAlias;
            Intrinsics.d(aliasInput, "binding.acAlias");
            // The alias is stored from the field's text on every focus change, before the focus
            // direction is checked.
            uiAccountVo2.alias = String.valueOf(aliasInput.getText());
            if (z) {
                AccountEditorBinding accountEditorBinding7 = ((AccountEditorFragment) this.target).binding;
                Intrinsics.checkNotNull(accountEditorBinding7);
                TextInputLayout textInputLayout = accountEditorBinding7.acAliasLayout;
                Intrinsics.d(textInputLayout, "binding.acAliasLayout");
                // The hint is cleared while the field has focus.
                textInputLayout.setHint(null);
                AccountEditorBinding accountEditorBinding8 = ((AccountEditorFragment) this.target).binding;
                Intrinsics.checkNotNull(accountEditorBinding8);
                NumberPicker numberPicker4 = accountEditorBinding8.acCurrencyPicker;
                Intrinsics.d(numberPicker4, "binding.acCurrencyPicker");
                numberPicker4.setVisibility(View.GONE);
                AccountEditorBinding accountEditorBinding9 = ((AccountEditorFragment) this.target).binding;
                Intrinsics.checkNotNull(accountEditorBinding9);
                NumberPicker numberPicker5 = accountEditorBinding9.acStatementDatePicker;
                Intrinsics.d(numberPicker5, "binding.acStatementDatePicker");
                numberPicker5.setVisibility(View.GONE);
                AccountEditorBinding accountEditorBinding10 = ((AccountEditorFragment) this.target).binding;
                Intrinsics.checkNotNull(accountEditorBinding10);
                NumberPicker numberPicker6 = accountEditorBinding10.acPaymentDatePicker;
                Intrinsics.d(numberPicker6, "binding.acPaymentDatePicker");
                numberPicker6.setVisibility(View.GONE);
                return;
            }
            String str2 = ((AccountEditorFragment) this.target).uiAccountVo.alias;
            // Both a null alias and a zero-length alias count as empty.
            boolean isEmpty = str2 == null || str2.length() == 0;
            AccountEditorFragment accountEditorFragment2 = (AccountEditorFragment) this.target;
            AccountEditorBinding accountEditorBinding11 = accountEditorFragment2.binding;
            Intrinsics.checkNotNull(accountEditorBinding11);
            TextInputLayout textInputLayout2 = accountEditorBinding11.acAliasLayout;
            Intrinsics.d(textInputLayout2, "binding.acAliasLayout");
            // The hint is only shown again while the alias is empty
            String hint = "";
            if (isEmpty) {
                hint = accountEditorFragment2.getString(R.string.s_account_alias_input);
            }
            // A non-empty alias gets "" as its hint rather than null.
            textInputLayout2.setHint(hint);
        }
    }
}
