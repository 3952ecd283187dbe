/*
 * Dispatches clicks from the loan account form to one of nine actions on an AccountLoanFragment,
 * chosen by the mode fixed at construction. The picker branches hide the other NumberPickers, so
 * at most one of the currency, term and type pickers is left open. The date branches open a
 * MaterialDatePicker preset from the fragment's uiAccountVo and pass the confirmed date to a
 * listener bound to the fragment. Other branches check uiAccountVo and either save it, open an
 * AccountLoanListFragment built from its values, reload the account, or forward the click to
 * another form control. Every value read or written belongs to the target fragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.MaterialDatePicker;

import io.jalnevik.moneyio.R;

import app.account.model.Document;
import app.calendar.AccountLoanFragment;
import app.calendar.AccountLoanListFragment;
import app.calendar.KeepDateListener;
import app.calendar.SaveLoanCoroutine;
import app.calendar.StartDateListener;
import app.format.Formatting;
import app.ui.binding.AccountLoanBinding;

import kotlin.jvm.internal.Intrinsics;

// Click handler shared by the loan account form; mode selects which control was clicked.
public final class AccountFormClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 8 are handled, and any other value makes onClick
     * raise a NullPointerException through throw null.
     */
    public final int mode;
    /**
     * Held as Object, but every branch casts it to AccountLoanFragment. Any other type fails with
     * ClassCastException on the first click, not at construction.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
            case 0:
                // Acts only when loanRate is above zero. A NaN rate also passes, since NaN <= 0.0
                // is false. With a rate of 0.0 the click does nothing, not even the focus move.
                if (!(((AccountLoanFragment)this.target).uiAccountVo.loanRate <= 0.0)) {
                    AccountLoanBinding binding = ((AccountLoanFragment)this.target).binding;
                    Intrinsics.checkNotNull(binding);
                    // Focus moves to the amount field first, then the currency and term pickers
                    // are hidden. This leaves the type picker as the only one that may be shown.
                    binding.acLoanAmount.requestFocus();
                    AccountLoanBinding binding2 = ((AccountLoanFragment)this.target).binding;
                    Intrinsics.checkNotNull(binding2);
                    NumberPicker numberPicker = binding2.acCurrencyPicker;
                    Intrinsics.checkNotNullExpressionValue(numberPicker, "binding.acCurrencyPicker");
                    numberPicker.setVisibility(View.GONE);
                    AccountLoanBinding binding3 = ((AccountLoanFragment)this.target).binding;
                    Intrinsics.checkNotNull(binding3);
                    NumberPicker numberPicker2 = binding3.acLoanTermPicker;
                    Intrinsics.checkNotNullExpressionValue(numberPicker2, "binding.acLoanTermPicker");
                    numberPicker2.setVisibility(View.GONE);
                    AccountLoanBinding binding4 = ((AccountLoanFragment)this.target).binding;
                    Intrinsics.checkNotNull(binding4);
                    NumberPicker numberPicker3 = binding4.acLoanTypePicker;
                    Intrinsics.checkNotNullExpressionValue(numberPicker3, "binding.acLoanTypePicker");
                    AccountLoanBinding binding5 = ((AccountLoanFragment)this.target).binding;
                    Intrinsics.checkNotNull(binding5);
                    NumberPicker numberPicker4 = binding5.acLoanTypePicker;
                    Intrinsics.checkNotNullExpressionValue(numberPicker4, "binding.acLoanTypePicker");
                    // Toggles on the current state: VISIBLE becomes GONE, and GONE or INVISIBLE
                    // becomes VISIBLE. With a positive rate, two clicks open and then close the
                    // type picker.
                    numberPicker3.setVisibility(numberPicker4.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                return;
            case 1: {
                AccountLoanBinding accountLoanBinding = ((AccountLoanFragment)this.target).binding;
                Intrinsics.checkNotNull(accountLoanBinding);
                // Forwards the click to acLoanStart, so the listener set on that view runs just as
                // if it had been tapped.
                accountLoanBinding.acLoanStart.performClick();
                return;
            }
            case 2: {
                AccountLoanBinding binding = ((AccountLoanFragment)this.target).binding;
                Intrinsics.checkNotNull(binding);
                // Unlike cases 0 and 7, all three pickers are hidden here and none is toggled;
                // this happens before the date dialog is built.
                binding.acLoanAmount.requestFocus();
                AccountLoanBinding binding2 = ((AccountLoanFragment)this.target).binding;
                Intrinsics.checkNotNull(binding2);
                NumberPicker numberPicker = binding2.acCurrencyPicker;
                Intrinsics.checkNotNullExpressionValue(numberPicker, "binding.acCurrencyPicker");
                numberPicker.setVisibility(View.GONE);
                AccountLoanBinding binding3 = ((AccountLoanFragment)this.target).binding;
                Intrinsics.checkNotNull(binding3);
                NumberPicker numberPicker2 = binding3.acLoanTermPicker;
                Intrinsics.checkNotNullExpressionValue(numberPicker2, "binding.acLoanTermPicker");
                numberPicker2.setVisibility(View.GONE);
                AccountLoanBinding binding4 = ((AccountLoanFragment)this.target).binding;
                Intrinsics.checkNotNull(binding4);
                NumberPicker numberPicker3 = binding4.acLoanTypePicker;
                Intrinsics.checkNotNullExpressionValue(numberPicker3, "binding.acLoanTypePicker");
                numberPicker3.setVisibility(View.GONE);
                AccountLoanFragment accountLoanFragment = (AccountLoanFragment)this.target;
                FragmentActivity activity = accountLoanFragment.getActivity();
                // If the fragment has no activity or the manager is null, the pickers are still
                // hidden, but no dialog appears and the click ends silently.
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        // The selection comes from loanStart, an int that is turned into its
                        // decimal digits for ymdToCalendar and then into epoch milliseconds. The
                        // title is s_date_take.
                        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
                        Document account = accountLoanFragment.uiAccountVo;
                        // A null uiAccountVo raises UninitializedPropertyAccessException naming
                        // the property, so the throw null after it is not reached.
                        if (account == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("uiAccountVo");
                            throw null;
                        }
                        // Preselect the loan's start date
                        builder.setSelection(Formatting.FormatUtils.ymdToCalendar(String.valueOf(account.loanStart)).getTimeInMillis());
                        builder.setTitleText(accountLoanFragment.getString(R.string.s_date_take));
                        Intrinsics.checkNotNullExpressionValue(builder, "MaterialDatePicker.Build\u2026ng(R.string.s_date_take))");
                        MaterialDatePicker<Long> picker = builder.build();
                        Intrinsics.checkNotNullExpressionValue(picker, "builder.build()");
                        // The positive-button listener is attached right after show; it still
                        // receives the confirmation, because the user can only confirm later.
                        // StartDateListener is bound to the fragment, not to this listener object.
                        picker.show(supportFragmentManager, picker.toString());
                        picker.addOnPositiveButtonClickListener(new StartDateListener(accountLoanFragment));
                    }
                }
                return;
            }
            case 3: {
                AccountLoanBinding binding = ((AccountLoanFragment)this.target).binding;
                Intrinsics.checkNotNull(binding);
                binding.acLoanAmount.requestFocus();
                AccountLoanBinding binding2 = ((AccountLoanFragment)this.target).binding;
                Intrinsics.checkNotNull(binding2);
                NumberPicker numberPicker = binding2.acCurrencyPicker;
                Intrinsics.checkNotNullExpressionValue(numberPicker, "binding.acCurrencyPicker");
                numberPicker.setVisibility(View.GONE);
                AccountLoanBinding binding3 = ((AccountLoanFragment)this.target).binding;
                Intrinsics.checkNotNull(binding3);
                NumberPicker numberPicker2 = binding3.acLoanTermPicker;
                Intrinsics.checkNotNullExpressionValue(numberPicker2, "binding.acLoanTermPicker");
                numberPicker2.setVisibility(View.GONE);
                AccountLoanBinding binding4 = ((AccountLoanFragment)this.target).binding;
                Intrinsics.checkNotNull(binding4);
                NumberPicker numberPicker3 = binding4.acLoanTypePicker;
                Intrinsics.checkNotNullExpressionValue(numberPicker3, "binding.acLoanTypePicker");
                numberPicker3.setVisibility(View.GONE);
                AccountLoanFragment accountLoanFragment = (AccountLoanFragment)this.target;
                FragmentActivity activity = accountLoanFragment.getActivity();
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
                        // Follows the same flow as case 2, but the selection is seeded from
                        // loanKeep and the result goes to KeepDateListener. The title string is
                        // the same s_date_take as for the start date.
                        Document account = accountLoanFragment.uiAccountVo;
                        if (account == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("uiAccountVo");
                            throw null;
                        }
                        // Preselect the loan's keep date
                        builder.setSelection(Formatting.FormatUtils.ymdToCalendar(String.valueOf(account.loanKeep)).getTimeInMillis());
                        builder.setTitleText(accountLoanFragment.getString(R.string.s_date_take));
                        Intrinsics.checkNotNullExpressionValue(builder, "MaterialDatePicker.Build\u2026ng(R.string.s_date_take))");
                        MaterialDatePicker<Long> picker = builder.build();
                        Intrinsics.checkNotNullExpressionValue(picker, "builder.build()");
                        picker.show(supportFragmentManager, picker.toString());
                        picker.addOnPositiveButtonClickListener(new KeepDateListener(accountLoanFragment));
                    }
                }
                return;
            }
            // Delegates entirely to the fragment's loadLoanAccount. No pickers are hidden and no
            // checks run.
            case 4:
                ((AccountLoanFragment)this.target).loadLoanAccount();
                return;
            case 5: {
                AccountLoanFragment accountLoanFragment = (AccountLoanFragment)this.target;
                Document account = accountLoanFragment.uiAccountVo;
                if (account == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("uiAccountVo");
                    throw null;
                }
                boolean valid;
                // The checks run in order and stop at the first failure, so only one message is
                // shown. A null or empty alias reports s_account_alias_input even when the amount
                // is also zero. The amount is checked only once an alias is present, and any value
                // above zero, or NaN, passes. Example: alias "Car" with amount 0.0 shows
                // s_amount_fail; alias "" with amount 500.0 shows only the alias message.
                String alias = account.alias;
                if (alias == null || alias.length() == 0) {
                    String string = accountLoanFragment.getString(R.string.s_account_alias_input);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.s_account_alias_input)");
                    accountLoanFragment.showMessage(string);
                    valid = false;
                } else if (!(account.loanAmount <= 0.0)) {
                    valid = true;
                } else {
                    String string2 = accountLoanFragment.getString(R.string.s_amount_fail);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.s_amount_fail)");
                    accountLoanFragment.showMessage(string2);
                    valid = false;
                }
                // When a check fails nothing more happens, and the message is the only feedback.
                if (valid) {
                    boolean changed = true;
                    String uiAlias = account.alias;
                    // accountVo is a second Document, compared field by field with uiAccountVo. A
                    // null one raises UninitializedPropertyAccessException.
                    Document savedAccount = accountLoanFragment.accountVo;
                    if (savedAccount == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("accountVo");
                        throw null;
                    }
                    // All eight fields must match for changed to become false. alias, currency and
                    // loanType use null-aware equality, and the numbers use ==. A NaN double never
                    // equals itself, so a NaN amount or rate always leaves changed true.
                    if (Intrinsics.areEqual(uiAlias, savedAccount.alias) && account.loanAmount == savedAccount.loanAmount && Intrinsics.areEqual(account.currency, savedAccount.currency) && account.loanTerm == savedAccount.loanTerm && account.loanRate == savedAccount.loanRate && Intrinsics.areEqual(account.loanType, savedAccount.loanType) && account.loanStart == savedAccount.loanStart && account.loanKeep == savedAccount.loanKeep) {
                        changed = false;
                    }
                    // When every compared field matches, saveAccount is called directly from this
                    // click. When any field differs, the work goes to the call below as a lambda
                    // that builds a SaveLoanCoroutine for the fragment and invokes it with the
                    // supplied continuation.
                    if (!changed) {
                        accountLoanFragment.saveAccount();
                    } else {
                        z1.d.b.b.c0.d.P(w1.a.i1.g, w1.a.v0.a(), null, (scope, continuation) -> new SaveLoanCoroutine(accountLoanFragment).invoke(continuation), 2, null);
                    }
                }
                return;
            }
            case 6: {
                AccountLoanFragment accountLoanFragment2 = (AccountLoanFragment)this.target;
                Document account = accountLoanFragment2.uiAccountVo;
                if (account == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("uiAccountVo");
                    throw null;
                }
                // An amount of zero or less stops here with s_amount_fail. Otherwise the five
                // checks below must all pass. If any fails (an empty flagCode or loanType, or a
                // non-positive term, start or keep), the click ends with no message.
                if (account.loanAmount <= 0.0) {
                    String string4 = accountLoanFragment2.getString(R.string.s_amount_fail);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.s_amount_fail)");
                    accountLoanFragment2.showMessage(string4);
                } else {
                    String place = account.flagCode;
                    if (!(place == null || place.length() == 0) && account.loanTerm > 0) {
                        String loanType = account.loanType;
                        if (!(loanType == null || loanType.length() == 0) && account.loanStart > 0 && account.loanKeep > 0) {
                            FragmentActivity activity2 = accountLoanFragment2.getActivity();
                            if (activity2 != null) {
                                FragmentManager supportFragmentManager2 = activity2.getSupportFragmentManager();
                                if (supportFragmentManager2 != null) {
                                    // A new AccountLoanListFragment is made on each click. Its
                                    // arguments are attached before show, so they are present from
                                    // its creation.
                                    AccountLoanListFragment accountLoanListFragment = new AccountLoanListFragment();
                                    Bundle arguments = new Bundle();
                                    // Any reader of this Bundle must use these exact keys and
                                    // types: term, start and keep are stored as ints, amount and
                                    // rate as doubles, place and type as strings, and the ad flag
                                    // as a boolean.
                                    arguments.putBoolean("ipNoAds", accountLoanFragment2.noAds);
                                    arguments.putString("ipPlace", account.flagCode);
                                    arguments.putDouble("ipLoanAmount", account.loanAmount);
                                    arguments.putInt("ipLoanTerm", account.loanTerm);
                                    arguments.putDouble("ipLoanRate", account.loanRate);
                                    arguments.putString("ipLoanType", account.loanType);
                                    arguments.putInt("ipLoanStart", account.loanStart);
                                    arguments.putInt("ipLoanKeep", account.loanKeep);
                                    accountLoanListFragment.setArguments(arguments);
                                    accountLoanListFragment.show(supportFragmentManager2, accountLoanListFragment.getTag());
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 7: {
                // Mirrors case 0 for the term picker, but with no rate check. The term picker is
                // toggled between VISIBLE and GONE, while the currency and type pickers are forced
                // to GONE.
                AccountLoanBinding binding6 = ((AccountLoanFragment)this.target).binding;
                Intrinsics.checkNotNull(binding6);
                binding6.acLoanAmount.requestFocus();
                AccountLoanBinding binding7 = ((AccountLoanFragment)this.target).binding;
                Intrinsics.checkNotNull(binding7);
                NumberPicker numberPicker5 = binding7.acCurrencyPicker;
                Intrinsics.checkNotNullExpressionValue(numberPicker5, "binding.acCurrencyPicker");
                numberPicker5.setVisibility(View.GONE);
                AccountLoanBinding binding8 = ((AccountLoanFragment)this.target).binding;
                Intrinsics.checkNotNull(binding8);
                NumberPicker numberPicker6 = binding8.acLoanTermPicker;
                Intrinsics.checkNotNullExpressionValue(numberPicker6, "binding.acLoanTermPicker");
                AccountLoanBinding binding9 = ((AccountLoanFragment)this.target).binding;
                Intrinsics.checkNotNull(binding9);
                NumberPicker numberPicker7 = binding9.acLoanTermPicker;
                Intrinsics.checkNotNullExpressionValue(numberPicker7, "binding.acLoanTermPicker");
                numberPicker6.setVisibility(numberPicker7.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                AccountLoanBinding binding10 = ((AccountLoanFragment)this.target).binding;
                Intrinsics.checkNotNull(binding10);
                NumberPicker numberPicker8 = binding10.acLoanTypePicker;
                Intrinsics.checkNotNullExpressionValue(numberPicker8, "binding.acLoanTypePicker");
                numberPicker8.setVisibility(View.GONE);
                return;
            }
            case 8: {
                AccountLoanBinding binding11 = ((AccountLoanFragment)this.target).binding;
                Intrinsics.checkNotNull(binding11);
                // Forwards the click to acSave's own listener, so saving follows the same path as
                // tapping that button.
                binding11.acSave.performClick();
                return;
            }
            default:
                throw null;
        }
    }

    /**
     * Stores mode and target without checking either, so a bad pair only shows up when a click
     * arrives.
     */
    public AccountFormClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }
}
