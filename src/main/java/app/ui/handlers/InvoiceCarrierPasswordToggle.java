/*
 * Switches the icPassword field of InvoiceCarrierActivity between plain and hidden input as the
 * bound checkbox changes. Checked shows the text and unchecked masks it.
 */
package app.ui.handlers;

import android.widget.CompoundButton;
import android.widget.EditText;

import io.jalnevik.moneyio.ui.InvoiceCarrierActivity;

public final class InvoiceCarrierPasswordToggle implements CompoundButton.OnCheckedChangeListener {
    public final InvoiceCarrierActivity activity;

    public InvoiceCarrierPasswordToggle(InvoiceCarrierActivity invoiceCarrierActivity) {
        this.activity = invoiceCarrierActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        EditText editText = InvoiceCarrierActivity.getBinding(this.activity).icPassword;
        a2.p.c.j.d(editText, "binding.icPassword");
        a2.p.c.j.d(compoundButton, "compoundButton");
        // The state is read from the button itself rather than from the isChecked argument.
        boolean checked = compoundButton.isChecked();
        boolean visible = true;
        if (!checked) {
            if (!checked) {
                visible = false;
            } else {
                throw new a2.d();
            }
        }
        // 1 shows plain text, 129 hides it as a password.
        editText.setInputType(visible ? 1 : 129);
    }
}
