/*
 * Holds the loan sheet's views as public final fields so its handlers reach them without repeated
 * lookups. Nothing is found or inflated here: the caller looks up each view and hands it to the
 * constructor, and getRoot gives back the container it passed first. The fields are set once and
 * never change, so one instance matches one inflated view tree.
 */
package app.ui.binding;

import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of fragment_account_loan, as the loan sheet (AccountLoanFragment) builds them in onCreateView and its
 * handlers name them. The keyboard watcher's focusTarget is acDummy.
 */
public final class AccountLoanBinding {
    public final ConstraintLayout root;
    public final TextInputEditText acAlias;
    public final TextInputLayout acAliasLayout;
    public final TextView acCurrency;
    /**
     * Each NumberPicker here shares a name stem with a TextView field (acCurrency, acLoanTerm,
     * acLoanType), so a new choice field is easiest to follow if it keeps that pairing.
     */
    public final NumberPicker acCurrencyPicker;
    public final TextInputEditText acDummy;
    public final TextInputLayout acDummyLayout;
    public final MaterialButton acList;
    public final TextInputEditText acLoanAmount;
    public final TextInputLayout acLoanAmountLayout;
    public final TextView acLoanKeep;
    public final TextInputEditText acLoanRate;
    public final TextInputLayout acLoanRateLayout;
    public final TextView acLoanStart;
    public final TextView acLoanTerm;
    public final NumberPicker acLoanTermPicker;
    public final TextView acLoanType;
    public final NumberPicker acLoanTypePicker;
    public final MaterialButton acSave;
    public final AdView adMob;
    public final MaterialButton asRemove;
    public final TextView bottomTitle;
    public final ConstraintLayout buttonLayout;
    public final ConstraintLayout contentLayout;

    /**
     * Parameters run in the same order as the fields, which is alphabetical after root. Many share
     * a type: four TextInputEditText, four TextInputLayout, six TextView and three MaterialButton.
     * Two views of one type swapped at the call site still compile and land in the wrong fields. A
     * new view belongs in its alphabetical slot in the field list, here and at the call site.
     */
    public AccountLoanBinding(ConstraintLayout root, TextInputEditText acAlias, TextInputLayout acAliasLayout,
            TextView acCurrency, NumberPicker acCurrencyPicker, TextInputEditText acDummy, TextInputLayout acDummyLayout,
            MaterialButton acList, TextInputEditText acLoanAmount, TextInputLayout acLoanAmountLayout, TextView acLoanKeep,
            TextInputEditText acLoanRate, TextInputLayout acLoanRateLayout, TextView acLoanStart, TextView acLoanTerm,
            NumberPicker acLoanTermPicker, TextView acLoanType, NumberPicker acLoanTypePicker, MaterialButton acSave,
            AdView adMob, MaterialButton asRemove, TextView bottomTitle, ConstraintLayout buttonLayout,
            ConstraintLayout contentLayout) {
        this.root = root;
        this.acAlias = acAlias;
        this.acAliasLayout = acAliasLayout;
        this.acCurrency = acCurrency;
        this.acCurrencyPicker = acCurrencyPicker;
        this.acDummy = acDummy;
        this.acDummyLayout = acDummyLayout;
        this.acList = acList;
        this.acLoanAmount = acLoanAmount;
        this.acLoanAmountLayout = acLoanAmountLayout;
        this.acLoanKeep = acLoanKeep;
        this.acLoanRate = acLoanRate;
        this.acLoanRateLayout = acLoanRateLayout;
        this.acLoanStart = acLoanStart;
        this.acLoanTerm = acLoanTerm;
        this.acLoanTermPicker = acLoanTermPicker;
        this.acLoanType = acLoanType;
        this.acLoanTypePicker = acLoanTypePicker;
        this.acSave = acSave;
        this.adMob = adMob;
        this.asRemove = asRemove;
        this.bottomTitle = bottomTitle;
        this.buttonLayout = buttonLayout;
        this.contentLayout = contentLayout;
    }

    /**
     * Returns the constructor's root argument unchanged, with no lookup.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
