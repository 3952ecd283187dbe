/*
 * Sets the text size of one of two invoice fields of an InvoiceManualActivity on each focus
 * change. The size is 28 sp in every case except when the field loses focus while empty, which
 * gives 16 sp. The mode picks the field, and the target must be that activity.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import io.jalnevik.moneyio.ui.InvoiceManualActivity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

// Shrinks the text size of an invoice field when it loses focus while empty.
public final class InvoiceFocusSizeListener implements View.OnFocusChangeListener {
    /**
     * 0 selects ihNo and 1 selects ihRandom. Any other value makes onFocusChange throw a
     * NullPointerException.
     */
    public final int mode;
    /**
     * Cast to InvoiceManualActivity on each event, so another type fails with ClassCastException.
     */
    public final Object target;

    public InvoiceFocusSizeListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        EditText editText;
        CharSequence editable;
        // i starts at 0, meaning keep f at 28. Both are set fresh on every call, so nothing
        // carries over between focus events.
        int i = 0;
        float f = 28.0F;
        switch(this.mode) {
            case 0:
                editText = InvoiceManualActivity.getBinding((InvoiceManualActivity)this.target).ihNo;
                Intrinsics.checkNotNullExpressionValue(editText, "binding.ihNo");
                // z is true when the field gains focus; then i stays 0 and the field is sized 28
                // even if it is empty. Example: leaving an empty ihNo sets i to 1 and the size to
                // 16, while leaving it with text keeps 28.
                if (!z) {
                    EditText ihNo = InvoiceManualActivity.getBinding((InvoiceManualActivity)this.target).ihNo;
                    Intrinsics.checkNotNullExpressionValue(ihNo, "binding.ihNo");
                    editable = ihNo.getText();
                    if (editable == null || editable.length() == 0) {
                        i = 1;
                    }
                }
                switch(i) {
                    case 0:
                        break;
                    case 1:
                        f = 16.0F;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // setTextSize(float) takes scaled pixels, so both 28 and 16 follow the user's font
                // scale.
                editText.setTextSize(f);
                return;
            case 1:
                editText = InvoiceManualActivity.getBinding((InvoiceManualActivity)this.target).ihRandom;
                Intrinsics.checkNotNullExpressionValue(editText, "binding.ihRandom");
                if (!z) {
                    EditText ihRandom = InvoiceManualActivity.getBinding((InvoiceManualActivity)this.target).ihRandom;
                    Intrinsics.checkNotNullExpressionValue(ihRandom, "binding.ihRandom");
                    editable = ihRandom.getText();
                    if (editable == null || editable.length() == 0) {
                        i = 1;
                    }
                }
                switch(i) {
                    case 0:
                        break;
                    case 1:
                        f = 16.0F;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                editText.setTextSize(f);
                return;
            default:
                throw null;
        }
    }
}
