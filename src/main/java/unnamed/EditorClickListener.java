/*
 * Routes clicks from the account editor to its AccountEditorFragment, with the action code given
 * at construction picking one of eight behaviours. Three codes manage the currency, statement-date
 * and payment-date NumberPickers, so that only the picker being toggled can be left visible. Three
 * other codes forward the click by calling performClick on another binding view. Code 2 reloads
 * the account. Code 3 validates the alias and amount, then either dismisses the editor when
 * nothing changed or starts saveAccount. The fragment's binding is read afresh for every access
 * rather than cached.
 */
package unnamed;

import android.view.View;
import android.widget.NumberPicker;

import app.account.model.Document;
import app.ui.binding.AccountEditorBinding;
import app.calendar.AccountEditorFragment;
import app.calendar.SaveAccountLambdaKt;
import io.jalnevik.moneyio.R;

public final class EditorClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; codes 0 to 7 are handled, and any other value throws a
     * NullPointerException.
     */
    public final int action;
    /**
     * Must be an AccountEditorFragment for every code, since each branch casts it.
     */
    public final Object target;

    public EditorClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            AccountEditorBinding accountEditorBinding = ((AccountEditorFragment) this.target).binding;
            a2.p.c.j.c(accountEditorBinding);
            // Focus moves to acFocusView before the pickers change, drawing it away from whichever
            // view held it.
            accountEditorBinding.acFocusView.requestFocus();
            AccountEditorBinding accountEditorBinding2 = ((AccountEditorFragment) this.target).binding;
            a2.p.c.j.c(accountEditorBinding2);
            NumberPicker numberPicker = accountEditorBinding2.acCurrencyPicker;
            a2.p.c.j.d(numberPicker, "binding.acCurrencyPicker");
            // The currency and statement-date pickers are hidden outright, so only the
            // payment-date picker can end up shown.
            numberPicker.setVisibility(View.GONE);
            AccountEditorBinding accountEditorBinding3 = ((AccountEditorFragment) this.target).binding;
            a2.p.c.j.c(accountEditorBinding3);
            NumberPicker numberPicker2 = accountEditorBinding3.acStatementDatePicker;
            a2.p.c.j.d(numberPicker2, "binding.acStatementDatePicker");
            numberPicker2.setVisibility(View.GONE);
            AccountEditorBinding accountEditorBinding4 = ((AccountEditorFragment) this.target).binding;
            a2.p.c.j.c(accountEditorBinding4);
            NumberPicker numberPicker3 = accountEditorBinding4.acPaymentDatePicker;
            a2.p.c.j.d(numberPicker3, "binding.acPaymentDatePicker");
            AccountEditorBinding accountEditorBinding5 = ((AccountEditorFragment) this.target).binding;
            a2.p.c.j.c(accountEditorBinding5);
            NumberPicker numberPicker4 = accountEditorBinding5.acPaymentDatePicker;
            a2.p.c.j.d(numberPicker4, "binding.acPaymentDatePicker");
            // Toggle: a VISIBLE picker becomes GONE, while a GONE or INVISIBLE one becomes
            // VISIBLE, so repeated clicks alternate between shown and hidden.
            numberPicker3.setVisibility(numberPicker4.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (i == 1) {
            AccountEditorBinding accountEditorBinding6 = ((AccountEditorFragment) this.target).binding;
            a2.p.c.j.c(accountEditorBinding6);
            // Forwards the click to acPaymentDate, so whatever listener that view has runs as if
            // it had been tapped.
            accountEditorBinding6.acPaymentDate.performClick();
        } else if (i == 2) {
            ((AccountEditorFragment) this.target).loadAccount();
        } else if (i == 3) {
            AccountEditorFragment accountEditorFragment = (AccountEditorFragment) this.target;
            AccountEditorBinding accountEditorBinding7 = accountEditorFragment.binding;
            a2.p.c.j.c(accountEditorBinding7);
            y1.b.q.k aliasEdit = accountEditorBinding7.acAlias;
            a2.p.c.j.d(aliasEdit, "binding.acAlias");
            CharSequence text = aliasEdit.getText();
            // z stays true only if both fields pass. The alias is checked first, and when it is
            // empty the amount is not checked, so only one snackbar shows per click.
            boolean z = true;
            // A null or zero-length text counts as empty; text made only of spaces passes.
            if ((text == null || text.length() == 0 ? 1 : 0) != 0) {
                String string = accountEditorFragment.getString(R.string.s_account_alias_input);
                a2.p.c.j.d(string, "getString(R.string.s_account_alias_input)");
                accountEditorFragment.showSnackbar(string);
                z = false;
            } else {
                AccountEditorBinding accountEditorBinding8 = accountEditorFragment.binding;
                a2.p.c.j.c(accountEditorBinding8);
                y1.b.q.k amountEdit = accountEditorBinding8.acAmount;
                a2.p.c.j.d(amountEdit, "binding.acAmount");
                CharSequence text2 = amountEdit.getText();
                if ((text2 == null || text2.length() == 0 ? 1 : 0) != 0) {
                    String string2 = accountEditorFragment.getString(R.string.s_amount_init_input);
                    a2.p.c.j.d(string2, "getString(R.string.s_amount_init_input)");
                    accountEditorFragment.showSnackbar(string2);
                    z = false;
                }
            }
            if (z) {
                // From here uiAccountVo is compared field by field with accountVo. If either is
                // null, a2.p.c.j.l is called with its field name and a NullPointerException is
                // then thrown.
                Document uiAccountVo = accountEditorFragment.uiAccountVo;
                if (uiAccountVo == null) {
                    a2.p.c.j.l("uiAccountVo");
                    throw null;
                }
                String str = uiAccountVo.alias;
                Document document = accountEditorFragment.accountVo;
                if (document == null) {
                    a2.p.c.j.l("accountVo");
                    throw null;
                }
                // Statement and payment dates only count for "ACC" accounts
                boolean unchanged = a2.p.c.j.a(str, document.alias)
                        && uiAccountVo.amount == document.amount
                        && a2.p.c.j.a(uiAccountVo.alias, document.alias)
                        && (!a2.p.c.j.a(uiAccountVo.type, "ACC") || uiAccountVo.statementDate == document.statementDate)
                        && (!a2.p.c.j.a(uiAccountVo.type, "ACC") || uiAccountVo.paymentDate == document.paymentDate)
                        && a2.p.c.j.a(uiAccountVo.currency, document.currency);
                // Worked case: both have type "ACC" with equal alias, amount and currency, but
                // statementDate is 5 against 10, so unchanged is false and a save starts. With any
                // other type, that same date difference is ignored and the editor is dismissed.
                if (unchanged) {
                    // Nothing to save, so the editor closes without calling saveAccount.
                    accountEditorFragment.dismiss();
                } else {
                    // Passes z1.d.b.b.c0.d.P a lambda that calls SaveAccountLambdaKt.saveAccount
                    // with this fragment and the supplied continuation; this listener does not
                    // dismiss the editor on this path.
                    z1.d.b.b.c0.d.P(w1.a.i1.g, w1.a.v0.a(), null, (scope, continuation) -> SaveAccountLambdaKt.saveAccount(accountEditorFragment, continuation), 2, null);
                }
            }
        } else if (i == 4) {
            AccountEditorBinding accountEditorBinding9 = ((AccountEditorFragment) this.target).binding;
            a2.p.c.j.c(accountEditorBinding9);
            NumberPicker numberPicker5 = accountEditorBinding9.acCurrencyPicker;
            a2.p.c.j.d(numberPicker5, "binding.acCurrencyPicker");
            // The currency picker is only opened when it offers more than one displayed value;
            // with a single value the click does nothing.
            if (numberPicker5.getDisplayedValues().length > 1) {
                AccountEditorBinding accountEditorBinding10 = ((AccountEditorFragment) this.target).binding;
                a2.p.c.j.c(accountEditorBinding10);
                accountEditorBinding10.acFocusView.requestFocus();
                AccountEditorBinding accountEditorBinding11 = ((AccountEditorFragment) this.target).binding;
                a2.p.c.j.c(accountEditorBinding11);
                NumberPicker numberPicker6 = accountEditorBinding11.acCurrencyPicker;
                a2.p.c.j.d(numberPicker6, "binding.acCurrencyPicker");
                AccountEditorBinding accountEditorBinding12 = ((AccountEditorFragment) this.target).binding;
                a2.p.c.j.c(accountEditorBinding12);
                NumberPicker numberPicker7 = accountEditorBinding12.acCurrencyPicker;
                a2.p.c.j.d(numberPicker7, "binding.acCurrencyPicker");
                // Same toggle as code 0, here applied to the currency picker, while the two date
                // pickers are hidden.
                numberPicker6.setVisibility(numberPicker7.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                AccountEditorBinding accountEditorBinding13 = ((AccountEditorFragment) this.target).binding;
                a2.p.c.j.c(accountEditorBinding13);
                NumberPicker numberPicker8 = accountEditorBinding13.acStatementDatePicker;
                a2.p.c.j.d(numberPicker8, "binding.acStatementDatePicker");
                numberPicker8.setVisibility(View.GONE);
                AccountEditorBinding accountEditorBinding14 = ((AccountEditorFragment) this.target).binding;
                a2.p.c.j.c(accountEditorBinding14);
                NumberPicker numberPicker9 = accountEditorBinding14.acPaymentDatePicker;
                a2.p.c.j.d(numberPicker9, "binding.acPaymentDatePicker");
                numberPicker9.setVisibility(View.GONE);
            }
        } else if (i == 5) {
            AccountEditorBinding accountEditorBinding15 = ((AccountEditorFragment) this.target).binding;
            a2.p.c.j.c(accountEditorBinding15);
            // Forwards the click to acCurrency as if it had been tapped.
            accountEditorBinding15.acCurrency.performClick();
        } else if (i == 6) {
            AccountEditorBinding accountEditorBinding16 = ((AccountEditorFragment) this.target).binding;
            a2.p.c.j.c(accountEditorBinding16);
            accountEditorBinding16.acFocusView.requestFocus();
            AccountEditorBinding accountEditorBinding17 = ((AccountEditorFragment) this.target).binding;
            a2.p.c.j.c(accountEditorBinding17);
            NumberPicker numberPicker10 = accountEditorBinding17.acCurrencyPicker;
            a2.p.c.j.d(numberPicker10, "binding.acCurrencyPicker");
            numberPicker10.setVisibility(View.GONE);
            AccountEditorBinding accountEditorBinding18 = ((AccountEditorFragment) this.target).binding;
            a2.p.c.j.c(accountEditorBinding18);
            NumberPicker numberPicker11 = accountEditorBinding18.acStatementDatePicker;
            a2.p.c.j.d(numberPicker11, "binding.acStatementDatePicker");
            AccountEditorBinding accountEditorBinding19 = ((AccountEditorFragment) this.target).binding;
            a2.p.c.j.c(accountEditorBinding19);
            NumberPicker numberPicker12 = accountEditorBinding19.acStatementDatePicker;
            a2.p.c.j.d(numberPicker12, "binding.acStatementDatePicker");
            // Toggles the statement-date picker while the other two stay hidden, mirroring codes 0
            // and 4.
            numberPicker11.setVisibility(numberPicker12.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            AccountEditorBinding accountEditorBinding20 = ((AccountEditorFragment) this.target).binding;
            a2.p.c.j.c(accountEditorBinding20);
            NumberPicker numberPicker13 = accountEditorBinding20.acPaymentDatePicker;
            a2.p.c.j.d(numberPicker13, "binding.acPaymentDatePicker");
            numberPicker13.setVisibility(View.GONE);
        } else if (i == 7) {
            AccountEditorBinding accountEditorBinding21 = ((AccountEditorFragment) this.target).binding;
            a2.p.c.j.c(accountEditorBinding21);
            // Forwards the click to acStatementDate.
            accountEditorBinding21.acStatementDate.performClick();
        } else {
            throw null;
        }
    }
}
