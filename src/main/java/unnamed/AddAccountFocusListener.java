/*
 * Keeps the loan fields of an AccountLoanFragment in step with its uiAccountVo document as focus
 * moves, with the int kind choosing the field: 0 the rate input, 2 the alias input, 3 the amount
 * input, and 1 a view that calls the fragment's hideSoftInput when it gains focus. For kinds 0, 2
 * and 3, each focus change first copies the field's text into the document. Gaining focus then
 * hides the currency, loan term and loan type pickers, and losing focus rewrites the field or its
 * hint. The fragment's binding must be set whenever focus changes, because every branch checks it
 * with Intrinsics.checkNotNull.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.AccountLoanBinding;
import app.account.model.Document;
import app.calendar.AccountLoanFragment;
import app.format.Formatting;

import io.jalnevik.moneyio.R;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class AddAccountFocusListener implements View.OnFocusChangeListener {
    /**
     * Selects the branch in onFocusChange: 0 rate, 1 keyboard hiding, 2 alias, 3 amount; any other
     * value makes onFocusChange throw a NullPointerException.
     */
    public final int kind;
    /**
     * Held as Object and cast to AccountLoanFragment wherever a branch uses it, so any other owner
     * fails with ClassCastException at that point.
     */
    public final Object activity;

    public AddAccountFocusListener(int i, Object obj) {
        this.kind = i;
        this.activity = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // Kind 0 skips the whole if block and falls through to the rate handling after it.
        int index = this.kind;
        if (index != 0) {
            if (index == 1) {
                // Only gaining focus matters here; losing focus returns without touching the
                // fragment.
                if (hasFocus) {
                    ((AccountLoanFragment) this.activity).hideSoftInput();
                    return;
                }
                return;
            } else if (index == 2) {
                Document document = ((AccountLoanFragment) this.activity).uiAccountVo;
                AccountLoanBinding binding = ((AccountLoanFragment) this.activity).binding;
                Intrinsics.checkNotNull(binding);
                EditText acAlias = binding.acAlias;
                Intrinsics.checkNotNullExpressionValue(acAlias, "binding.acAlias");
                // Saved before hasFocus is checked, so the alias reaches the document both when
                // the field is entered and when it is left.
                document.alias = String.valueOf(acAlias.getText());
                if (hasFocus) {
                    AccountLoanBinding binding2 = ((AccountLoanFragment) this.activity).binding;
                    Intrinsics.checkNotNull(binding2);
                    TextInputLayout textInputLayout = binding2.acAliasLayout;
                    Intrinsics.checkNotNullExpressionValue(textInputLayout, "binding.acAliasLayout");
                    // The hint is cleared while the field has focus, so no hint shows while the
                    // user types.
                    textInputLayout.setHint(null);
                    AccountLoanBinding binding3 = ((AccountLoanFragment) this.activity).binding;
                    Intrinsics.checkNotNull(binding3);
                    NumberPicker numberPicker = binding3.acCurrencyPicker;
                    Intrinsics.checkNotNullExpressionValue(numberPicker, "binding.acCurrencyPicker");
                    // Gaining focus on a text field hides all three pickers, so a picker left open
                    // from earlier input is closed.
                    numberPicker.setVisibility(View.GONE);
                    AccountLoanBinding binding4 = ((AccountLoanFragment) this.activity).binding;
                    Intrinsics.checkNotNull(binding4);
                    NumberPicker numberPicker2 = binding4.acLoanTermPicker;
                    Intrinsics.checkNotNullExpressionValue(numberPicker2, "binding.acLoanTermPicker");
                    numberPicker2.setVisibility(View.GONE);
                    AccountLoanBinding binding5 = ((AccountLoanFragment) this.activity).binding;
                    Intrinsics.checkNotNull(binding5);
                    NumberPicker numberPicker3 = binding5.acLoanTypePicker;
                    Intrinsics.checkNotNullExpressionValue(numberPicker3, "binding.acLoanTypePicker");
                    numberPicker3.setVisibility(View.GONE);
                    return;
                }
                String str = ((AccountLoanFragment) this.activity).uiAccountVo.alias;
                // Read back from the document that was just updated, so null and empty text both
                // count as empty.
                boolean isEmpty = str == null || str.length() == 0;
                AccountLoanBinding accountLoanInit = ((AccountLoanFragment) this.activity).binding;
                Intrinsics.checkNotNull(accountLoanInit);
                TextInputLayout textInputLayout2 = accountLoanInit.acAliasLayout;
                Intrinsics.checkNotNullExpressionValue(textInputLayout2, "binding.acAliasLayout");
                // The hint is only shown while the alias is still empty
                textInputLayout2.setHint(isEmpty ? ((AccountLoanFragment) this.activity).getString(R.string.s_account_alias_input) : "");
                return;
            } else if (index == 3) {
                Document document2 = ((AccountLoanFragment) this.activity).uiAccountVo;
                AccountLoanBinding binding6 = ((AccountLoanFragment) this.activity).binding;
                Intrinsics.checkNotNull(binding6);
                EditText acLoanAmount = binding6.acLoanAmount;
                Intrinsics.checkNotNullExpressionValue(acLoanAmount, "binding.acLoanAmount");
                Double parseDoubleOrNull = z1.d.b.b.c0.d.D0(String.valueOf(acLoanAmount.getText()));
                // Whenever D0 yields null for the text, the amount is stored as 0.0 rather than
                // kept at its old value; this write happens on both focus gain and loss.
                document2.loanAmount = parseDoubleOrNull != null ? parseDoubleOrNull.doubleValue() : 0.0d;
                if (hasFocus) {
                    AccountLoanBinding binding7 = ((AccountLoanFragment) this.activity).binding;
                    Intrinsics.checkNotNull(binding7);
                    NumberPicker numberPicker4 = binding7.acCurrencyPicker;
                    Intrinsics.checkNotNullExpressionValue(numberPicker4, "binding.acCurrencyPicker");
                    numberPicker4.setVisibility(View.GONE);
                    AccountLoanBinding binding8 = ((AccountLoanFragment) this.activity).binding;
                    Intrinsics.checkNotNull(binding8);
                    NumberPicker numberPicker5 = binding8.acLoanTermPicker;
                    Intrinsics.checkNotNullExpressionValue(numberPicker5, "binding.acLoanTermPicker");
                    numberPicker5.setVisibility(View.GONE);
                    AccountLoanBinding binding9 = ((AccountLoanFragment) this.activity).binding;
                    Intrinsics.checkNotNull(binding9);
                    NumberPicker numberPicker6 = binding9.acLoanTypePicker;
                    Intrinsics.checkNotNullExpressionValue(numberPicker6, "binding.acLoanTypePicker");
                    numberPicker6.setVisibility(View.GONE);
                } else {
                    AccountLoanBinding accountLoanInit2 = ((AccountLoanFragment) this.activity).binding;
                    Intrinsics.checkNotNull(accountLoanInit2);
                    EditText amountInput = accountLoanInit2.acLoanAmount;
                    Formatting.FormatUtils formatUtils = Formatting.FormatUtils;
                    // On leaving the field, the text is rebuilt from the stored loanAmount with
                    // pattern "#0.##" and toAsciiDigits, so the field shows the value the document
                    // holds.
                    String formatted = formatUtils.toAsciiDigits(formatUtils.formatDecimal(((AccountLoanFragment) this.activity).uiAccountVo.loanAmount, "#0.##"));
                    // Arabic decimal separator and comma both become a dot
                    String normalized = Pattern.compile("[\u066b,]").matcher(formatted).replaceAll(".");
                    // Example of the regex step: "1234,5" becomes "1234.5" before the result goes
                    // through a2.u.h.p and back into the field.
                    amountInput.setText(a2.u.h.p(normalized, " ", "", false, 4));
                }
                return;
            } else {
                throw null;
            }
        }
        // Kind 0 handles the loan rate field like the amount, but writes it back with "#0.00" and
        // ties it to the loan type.
        Document document3 = ((AccountLoanFragment) this.activity).uiAccountVo;
        AccountLoanBinding binding10 = ((AccountLoanFragment) this.activity).binding;
        Intrinsics.checkNotNull(binding10);
        EditText acLoanRate = binding10.acLoanRate;
        Intrinsics.checkNotNullExpressionValue(acLoanRate, "binding.acLoanRate");
        Double parseDoubleOrNull2 = z1.d.b.b.c0.d.D0(String.valueOf(acLoanRate.getText()));
        // A null from D0 stores a rate of 0.0, which on focus loss triggers the loan type reset
        // below.
        document3.loanRate = parseDoubleOrNull2 != null ? parseDoubleOrNull2.doubleValue() : 0.0d;
        if (hasFocus) {
            AccountLoanBinding binding11 = ((AccountLoanFragment) this.activity).binding;
            Intrinsics.checkNotNull(binding11);
            NumberPicker numberPicker7 = binding11.acCurrencyPicker;
            Intrinsics.checkNotNullExpressionValue(numberPicker7, "binding.acCurrencyPicker");
            numberPicker7.setVisibility(View.GONE);
            AccountLoanBinding binding12 = ((AccountLoanFragment) this.activity).binding;
            Intrinsics.checkNotNull(binding12);
            NumberPicker numberPicker8 = binding12.acLoanTermPicker;
            Intrinsics.checkNotNullExpressionValue(numberPicker8, "binding.acLoanTermPicker");
            numberPicker8.setVisibility(View.GONE);
            AccountLoanBinding binding13 = ((AccountLoanFragment) this.activity).binding;
            Intrinsics.checkNotNull(binding13);
            NumberPicker numberPicker9 = binding13.acLoanTypePicker;
            Intrinsics.checkNotNullExpressionValue(numberPicker9, "binding.acLoanTypePicker");
            numberPicker9.setVisibility(View.GONE);
            return;
        }
        AccountLoanBinding accountLoanInit3 = ((AccountLoanFragment) this.activity).binding;
        Intrinsics.checkNotNull(accountLoanInit3);
        EditText rateInput = accountLoanInit3.acLoanRate;
        Formatting.FormatUtils formatUtils2 = Formatting.FormatUtils;
        // Uses "#0.00" where the amount uses "#0.##", so the rate is written back with its own
        // pattern.
        String formattedRate = formatUtils2.toAsciiDigits(formatUtils2.formatDecimal(((AccountLoanFragment) this.activity).uiAccountVo.loanRate, "#0.00"));
        // Arabic decimal separator and comma both become a dot
        String normalizedRate = Pattern.compile("[\u066b,]").matcher(formattedRate).replaceAll(".");
        rateInput.setText(a2.u.h.p(normalizedRate, " ", "", false, 4));
        // A rate of zero or below, e.g. a cleared field stored as 0.0, forces the first loan type:
        // the document's loanType, the picker's value and the label text are all set from index 0,
        // so the three agree.
        if (((AccountLoanFragment) this.activity).uiAccountVo.loanRate <= 0.0d) {
            ((AccountLoanFragment) this.activity).uiAccountVo.loanType = ((AccountLoanFragment) this.activity).loanTypeValue[0];
            AccountLoanBinding accountLoanInit4 = ((AccountLoanFragment) this.activity).binding;
            Intrinsics.checkNotNull(accountLoanInit4);
            NumberPicker numberPicker10 = accountLoanInit4.acLoanTypePicker;
            Intrinsics.checkNotNullExpressionValue(numberPicker10, "binding.acLoanTypePicker");
            numberPicker10.setValue(0);
            AccountLoanBinding binding14 = ((AccountLoanFragment) this.activity).binding;
            Intrinsics.checkNotNull(binding14);
            TextView textView = binding14.acLoanType;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.acLoanType");
            String[] loanTypes = ((AccountLoanFragment) this.activity).loanTypeText;
            // loanTypeText is a lateinit property; if the fragment has not assigned it yet, this
            // throws UninitializedPropertyAccessException after the document and picker have
            // already been changed.
            if (loanTypes == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loanTypeText");
                throw null;
            }
            textView.setText(loanTypes[0]);
        }
    }
}
