/*
 * Handles three buttons of an InvoiceHmActivity, chosen by mode. 0 adds an invoice, 1 scrolls the
 * invoice list to the first selected entry, and 2 acts like the back key. Any other mode throws
 * NullPointerException on click.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.jalnevik.moneyio.ui.InvoiceHmActivity;

import app.account.model.InvoiceVo;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class InvoiceHmClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        // Starts at -1 and keeps that value when the loop finds no selected invoice, so
        // scrollToPosition then receives -1.
        int i2 = -1;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    ((InvoiceHmActivity)this.target).onBackPressed();
                } else {
                    throw null;
                }
            } else {
                RecyclerView recyclerView = InvoiceHmActivity.getBinding((InvoiceHmActivity)this.target).recyclerView3;
                List<InvoiceVo> data = InvoiceHmActivity.getInvoiceHmAdapter((InvoiceHmActivity)this.target).getData();
                Intrinsics.checkNotNullExpressionValue(data, "ihAdapter.data");
                // Position of the first selected invoice, or -1 if none is selected
                Iterator<InvoiceVo> iterator = data.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    // Stops at the first match, so later selections are ignored. With selections
                    // false, true, true the index is 1.
                    if (iterator.next().getSelected()) {
                        i2 = index;
                        break;
                    }
                    index++;
                }
                recyclerView.scrollToPosition(i2);
            }
        } else {
            InvoiceHmActivity.onAddInvoice((InvoiceHmActivity)this.target);
        }
    }

    public InvoiceHmClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }
}
