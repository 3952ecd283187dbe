/*
 * Dialog click handler that forwards any click to InvoiceHmActivity.accessOnConfirm for the
 * activity given at construction; the dialog and the button index are ignored.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import io.jalnevik.moneyio.ui.InvoiceHmActivity;

public final class InvoiceHmConfirmListener implements DialogInterface.OnClickListener {
    public final InvoiceHmActivity activity;

    public InvoiceHmConfirmListener(InvoiceHmActivity invoiceHmActivity) {
        this.activity = invoiceHmActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        InvoiceHmActivity.accessOnConfirm(this.activity);
    }
}
