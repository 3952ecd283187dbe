/*
 * Dispatches taps on an InvoiceActivity by kind: 0 goes back through onBackPressed, 1 opens the
 * menu, and 2 scrolls recyclerView3 to the first checked invoice in the adapter's data; any other
 * kind throws NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.account.model.InvoiceVo;
import io.jalnevik.moneyio.ui.InvoiceActivity;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InvoiceClickListener3 implements View.OnClickListener {
    public final int kind;
    public final Object activity;

    public InvoiceClickListener3(int i, Object obj) {
        this.kind = i;
        this.activity = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                InvoiceActivity.showMenu((InvoiceActivity) this.activity);
                return;
            } else if (kind == 2) {
                RecyclerView recyclerView = InvoiceActivity.getBinding((InvoiceActivity) this.activity).recyclerView3;
                List<InvoiceVo> list = InvoiceActivity.getIhAdapter((InvoiceActivity) this.activity).x;
                Intrinsics.checkNotNullExpressionValue(list, "ihAdapter.data");
                Iterator<InvoiceVo> it = list.iterator();
                // Linear search for the first InvoiceVo with checked set: for example, flags
                // [false, true, true] give 1. With none checked or an empty list, i becomes -1,
                // and that value is what scrollToPosition receives.
                int i = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    } else if (it.next().checked) {
                        break;
                    } else {
                        i++;
                    }
                }
                recyclerView.scrollToPosition(i);
                return;
            } else {
                throw null;
            }
        } else {
            ((InvoiceActivity) this.activity).onBackPressed();
        }
    }
}
