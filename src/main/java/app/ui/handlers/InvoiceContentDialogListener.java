/*
 * Dialog click handler bound to one InvoiceContentActivity: any button press, whatever its index,
 * calls the activity's static onDialogConfirmed with that same activity.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import io.jalnevik.moneyio.ui.InvoiceContentActivity;

public final class InvoiceContentDialogListener implements DialogInterface.OnClickListener {
    public final InvoiceContentActivity activity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        InvoiceContentActivity.onDialogConfirmed(this.activity);
    }

    public InvoiceContentDialogListener(InvoiceContentActivity activity) {
        this.activity = activity;
    }
}
