/*
 * Dialog click handler that calls InvoiceActivity.confirm on the activity given at construction,
 * whichever button index arrives; the dialog itself is left alone.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import io.jalnevik.moneyio.ui.InvoiceActivity;

public final class InvoiceConfirmDialogListener implements DialogInterface.OnClickListener {
    public final InvoiceActivity activity;

    public InvoiceConfirmDialogListener(InvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        InvoiceActivity.confirm(this.activity);
    }
}
