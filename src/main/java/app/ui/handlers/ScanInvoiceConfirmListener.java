/*
 * Dialog button handler that unlinks the scanned invoice through ScanInvoiceActivity.doUnlink,
 * whatever button was pressed.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import io.jalnevik.moneyio.ui.ScanInvoiceActivity;

public final class ScanInvoiceConfirmListener implements DialogInterface.OnClickListener {
    public final ScanInvoiceActivity activity;

    public ScanInvoiceConfirmListener(ScanInvoiceActivity scanInvoiceActivity) {
        this.activity = scanInvoiceActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ScanInvoiceActivity.doUnlink(this.activity);
    }
}
