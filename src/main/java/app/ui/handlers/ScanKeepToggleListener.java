/*
 * Updates the siKeepMask label of ScanInvoiceActivity when the keep toggle changes. Checked shows
 * the s_scan_keep text in the primary colour, and unchecked shows the s_scan_unlink text in the
 * assist colour.
 */
package app.ui.handlers;

import android.widget.CompoundButton;
import android.widget.TextView;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.ScanInvoiceActivity;

public final class ScanKeepToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ScanInvoiceActivity activity;

    public ScanKeepToggleListener(ScanInvoiceActivity scanInvoiceActivity) {
        this.activity = scanInvoiceActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        a2.p.c.j.d(compoundButton, "compoundButton");
        // The state comes from the button, not from the isChecked argument.
        boolean checked = compoundButton.isChecked();
        if (checked) {
            TextView textView = ScanInvoiceActivity.getBinding(this.activity).siKeepMask;
            a2.p.c.j.d(textView, "binding.siKeepMask");
            textView.setText(this.activity.getText(R.string.s_scan_keep));
            // Text and colour change together, so the label's wording and colour always match the
            // latest toggle.
            ScanInvoiceActivity.getBinding(this.activity).siKeepMask.setTextColor(this.activity.getColor(R.color.color_primary));
        } else if (!checked) {
            TextView textView2 = ScanInvoiceActivity.getBinding(this.activity).siKeepMask;
            a2.p.c.j.d(textView2, "binding.siKeepMask");
            textView2.setText(this.activity.getText(R.string.s_scan_unlink));
            ScanInvoiceActivity.getBinding(this.activity).siKeepMask.setTextColor(this.activity.getColor(R.color.color_assist));
        }
    }
}
