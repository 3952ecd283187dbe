/*
 * Copies a NumberPicker change into the account draft (uiAccountVo) held by an
 * AccountEditorFragment. Modes 0 and 2 store the picker's current value as the payment date or the
 * statement date and then call the fragment's updateDatePickers. Mode 1 looks up the displayed
 * label at the new index, stores it as the currency and shows the same text in the currency field.
 */
package unnamed;

import android.widget.NumberPicker;
import android.widget.TextView;

import app.account.model.Document;
import app.calendar.AccountEditorFragment;
import app.ui.binding.AccountEditorBinding;
import a2.p.c.Intrinsics;

public final class AccountPickerListener implements NumberPicker.OnValueChangeListener {
    // 0 and 2: date pickers, 1: currency picker
    public final int mode;
    public final Object target;

    public AccountPickerListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.widget.NumberPicker.OnValueChangeListener
    public final void onValueChange(NumberPicker numberPicker, int i, int i2) {
        int i3 = this.mode;
        if (i3 == 0) {
            ((AccountEditorFragment) this.target).uiAccountVo.paymentDate = numberPicker.getValue();
            ((AccountEditorFragment) this.target).updateDatePickers();
        } else if (i3 == 1) {
            Document uiAccountVo = ((AccountEditorFragment) this.target).uiAccountVo;
            Intrinsics.d(numberPicker, "numberPicker");
            // i2 is the new value and serves directly as an index into the displayed values, so
            // the picker's values must map one to one onto that array's indexes; for example i2 =
            // 3 stores and shows the fourth label.
            uiAccountVo.currency = numberPicker.getDisplayedValues()[i2];
            AccountEditorBinding accountEditorBinding = ((AccountEditorFragment) this.target).binding;
            Intrinsics.checkNotNull(accountEditorBinding);
            TextView textView = accountEditorBinding.acCurrency;
            Intrinsics.d(textView, "binding.acCurrency");
            textView.setText(numberPicker.getDisplayedValues()[i2]);
        } else if (i3 != 2) {
            // Any mode other than 0, 1 or 2 throws a NullPointerException.
            throw null;
        } else {
            ((AccountEditorFragment) this.target).uiAccountVo.statementDate = numberPicker.getValue();
            ((AccountEditorFragment) this.target).updateDatePickers();
        }
    }
}
