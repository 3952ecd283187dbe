/*
 * Dispatches clicks for an InvoiceContentActivity by the action code fixed at construction. Code 0
 * shows a short Snackbar containing the summary uuid. Code 1 opens KeepEditorActivity with the
 * keepIds of the adapter's items. Codes 2 to 6 delegate to the activity's static close, date,
 * share and menu handlers, and codes 3 and 4 both reach the same handleDateClick.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import app.db.value.InvoiceItemVo;
import app.ui.binding.ScrollPanelBinding;
import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.InvoiceContentActivity;
import io.jalnevik.moneyio.ui.KeepEditorActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class InvoiceClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 6 are handled and any other value throws a NullPointerException on click; target
     * must be an InvoiceContentActivity for every code.
     */
    public final int action;
    public final Object target;

    public InvoiceClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            InvoiceContentActivity invoiceContentActivity = (InvoiceContentActivity) this.target;
            String string = invoiceContentActivity.getString(R.string.s_readonly);
            a2.p.c.j.d(string, "getString(R.string.s_readonly)");
            // The uuid is read from the summary layout's stBoUuid TextView at click time, so the
            // message shows its current text; a null text becomes "null" through String.valueOf.
            TextView stBoUuid = InvoiceContentActivity.getBinding((InvoiceContentActivity) this.target).getAppSummarizeLayout().stBoUuid;
            a2.p.c.j.d(stBoUuid, "binding.appSummarizeLayout.stBoUuid");
            // Put the uuid in place of the "_u" placeholder
            String message = a2.u.h.p(string, "_u", String.valueOf(stBoUuid.getText()), false, 4);
            ScrollPanelBinding binding = invoiceContentActivity.binding;
            if (binding == null) {
                a2.p.c.j.l("binding");
                throw null;
            }
            // LENGTH_SHORT keeps the notice brief, and anchoring it to the snackbar anchor view
            // places it above that view rather than at the bottom edge of the host.
            Snackbar snackbar = Snackbar.make(binding.getSnackbarHost(), message, Snackbar.LENGTH_SHORT);
            ScrollPanelBinding binding2 = invoiceContentActivity.binding;
            if (binding2 == null) {
                a2.p.c.j.l("binding");
                throw null;
            }
            snackbar.setAnchorView(binding2.getSnackbarAnchor());
            snackbar.show();
        } else if (i == 1) {
            InvoiceContentActivity invoiceContentActivity2 = (InvoiceContentActivity) this.target;
            z1.b.a.c.a.d icAdapter = invoiceContentActivity2.icAdapter;
            if (icAdapter != null) {
                Iterable iterable = icAdapter.x;
                a2.p.c.j.d(iterable, "icAdapter.data");
                ArrayList arrayList = new ArrayList(z1.d.b.b.c0.d.m(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    // keepIds are taken in adapter order, one per item, then passed through
                    // a2.l.g.c and a2.l.g.h with default arguments to form the single string
                    // extra.
                    arrayList.add(((InvoiceItemVo) it.next()).keepId);
                }
                String keepIds = a2.l.g.h(a2.l.g.c(arrayList), null, null, null, 0, null, null, 63);
                y1.a.e.c<Intent> keepEditorLauncher = invoiceContentActivity2.keepEditorLauncher;
                Intent intent = new Intent(invoiceContentActivity2.getApplicationContext(), KeepEditorActivity.class);
                // KeepEditorActivity receives the keepIds string under the "ipKeId" key, and the
                // intent is handed to keepEditorLauncher rather than to startActivity.
                intent.putExtra("ipKeId", keepIds);
                keepEditorLauncher.a(intent, null);
            } else {
                // A null icAdapter calls a2.p.c.j.l with its name and then throws a
                // NullPointerException, so no intent is built.
                a2.p.c.j.l("icAdapter");
                throw null;
            }
        } else if (i == 2) {
            InvoiceContentActivity.handleClose((InvoiceContentActivity) this.target);
        } else if (i == 3) {
            InvoiceContentActivity.handleDateClick((InvoiceContentActivity) this.target);
        } else if (i == 4) {
            InvoiceContentActivity.handleDateClick((InvoiceContentActivity) this.target);
        } else if (i == 5) {
            InvoiceContentActivity.handleShareClick((InvoiceContentActivity) this.target);
        } else if (i == 6) {
            InvoiceContentActivity.handleMenuClick((InvoiceContentActivity) this.target);
        } else {
            throw null;
        }
    }
}
