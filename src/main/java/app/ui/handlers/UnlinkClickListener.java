/*
 * Forwards any click, whatever view it comes from, to InvoiceUnlinkActivity.onUnlinkClick for the
 * activity given at construction.
 */
package app.ui.handlers;

import android.view.View;

import io.jalnevik.moneyio.ui.InvoiceUnlinkActivity;

public final class UnlinkClickListener implements View.OnClickListener {
	public final InvoiceUnlinkActivity activity;

	@Override
	public final void onClick(View view) {
		InvoiceUnlinkActivity.onUnlinkClick(this.activity);
	}

	public UnlinkClickListener(InvoiceUnlinkActivity invoiceUnlinkActivity) {
		this.activity = invoiceUnlinkActivity;
	}
}
