/*
 * Forwards a dialog button press to ScanInvoiceActivity.handleDialogClick for the stored activity.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import io.jalnevik.moneyio.ui.ScanInvoiceActivity;

public final class ScanInvoiceClickListener implements DialogInterface.OnClickListener {
    public final ScanInvoiceActivity activity;

    public ScanInvoiceClickListener(ScanInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // The button index n and the dialog are not passed on.
        ScanInvoiceActivity.handleDialogClick(this.activity);
    }
}
