/*
 * Forwards every click on the view it is attached to to InvoiceBingoActivity.onCheckClick, no
 * matter which view fired.
 */
package app.ui.handlers;

import android.view.View;

import io.jalnevik.moneyio.ui.InvoiceBingoActivity;

public final class InvoiceBingoClickListener implements View.OnClickListener {

    public final InvoiceBingoActivity activity;

    public InvoiceBingoClickListener(InvoiceBingoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        InvoiceBingoActivity.onCheckClick(this.activity);
    }
}
