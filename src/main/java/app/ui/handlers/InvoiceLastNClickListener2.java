/*
 * View click handler that calls InvoiceLastNActivity.refresh on the stored activity for every
 * click, whatever view is passed.
 */
package app.ui.handlers;

import android.view.View;

import io.jalnevik.moneyio.ui.InvoiceLastNActivity;

public final class InvoiceLastNClickListener2 implements View.OnClickListener {
    public final InvoiceLastNActivity activity;

    public InvoiceLastNClickListener2(InvoiceLastNActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        InvoiceLastNActivity.refresh(this.activity);
    }
}
