/*
 * Copies a NumberPicker change into the loan fields of the uiAccountVo draft held by an
 * AccountLoanFragment. The new index i2 is used twice. It looks up the value stored from the
 * fragment's loanTermValue or loanTypeValue array, and it picks the label shown in acLoanTerm or
 * acLoanType from the picker's displayed values.
 */
package unnamed;

import android.widget.NumberPicker;
import android.widget.TextView;

import a2.p.c.Intrinsics;
import app.calendar.AccountLoanFragment;
import app.ui.binding.AccountLoanBinding;

public final class LoanPickerListener implements NumberPicker.OnValueChangeListener {
    // 0: loan term picker, 1: loan type picker
    public final int mode;
    public final Object target;

    public LoanPickerListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.widget.NumberPicker.OnValueChangeListener
    public final void onValueChange(NumberPicker numberPicker, int i, int i2) {
        int i3 = this.mode;
        if (i3 == 0) {
            ((AccountLoanFragment) this.target).uiAccountVo.loanTerm = ((AccountLoanFragment) this.target).loanTermValue[i2];
            // The value array and the displayed labels are indexed by the same i2, so they must
            // line up; for example i2 = 2 stores loanTermValue[2] and shows the third label.
            AccountLoanBinding accountLoanBinding = ((AccountLoanFragment) this.target).binding;
            Intrinsics.checkNotNull(accountLoanBinding);
            TextView textView = accountLoanBinding.acLoanTerm;
            Intrinsics.d(textView, "binding.acLoanTerm");
            Intrinsics.d(numberPicker, "numberPicker");
            textView.setText(numberPicker.getDisplayedValues()[i2]);
        } else if (i3 != 1) {
            // Any mode other than 0 or 1 throws a NullPointerException.
            throw null;
        } else {
            ((AccountLoanFragment) this.target).uiAccountVo.loanType = ((AccountLoanFragment) this.target).loanTypeValue[i2];
            // Same indexing rule as the term picker, applied to loanTypeValue and acLoanType.
            AccountLoanBinding accountLoanBinding2 = ((AccountLoanFragment) this.target).binding;
            Intrinsics.checkNotNull(accountLoanBinding2);
            TextView textView2 = accountLoanBinding2.acLoanType;
            Intrinsics.d(textView2, "binding.acLoanType");
            Intrinsics.d(numberPicker, "numberPicker");
            textView2.setText(numberPicker.getDisplayedValues()[i2]);
        }
    }
}
