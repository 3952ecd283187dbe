/*
 * Serves clicks for InvoicePrizeActivity, with type choosing the action: 0 hides the activity's
 * wait layout and 1 calls InvoicePrizeActivity.onCheckClick. The owner is cast to
 * InvoicePrizeActivity on each click. Any other type value ends the click by throwing
 * NullPointerException.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import io.jalnevik.moneyio.ui.InvoicePrizeActivity;

import app.ui.binding.InvoicePrizeBinding;

public final class InvoicePrizeClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                InvoicePrizeBinding binding = ((InvoicePrizeActivity) owner).binding;
                if (binding == null) {
                    a2.p.c.j.l("binding");
                    throw null;
                }
                View waitGroup = binding.waitGroup;
                a2.p.c.j.d(waitGroup, "binding.waitGroup");
                // Hides waitLayout only when waitGroup is INVISIBLE or GONE; while waitGroup is
                // VISIBLE, the click leaves the layout as it is.
                if (waitGroup.getVisibility() != View.VISIBLE) {
                    InvoicePrizeBinding currentBinding = ((InvoicePrizeActivity) owner).binding;
                    if (currentBinding == null) {
                        a2.p.c.j.l("binding");
                        throw null;
                    }
                    ViewGroup wl = currentBinding.waitLayout;
                    a2.p.c.j.d(wl, "binding.waitLayout");
                    wl.setVisibility(View.GONE);
                }
                return;
            }
            case 1: {
                InvoicePrizeActivity.onCheckClick((InvoicePrizeActivity) owner);
                return;
            }
            default:
                throw null;
        }
    }

    public InvoicePrizeClickListener(int type, Object binding) {
        this.type = type;
        owner = binding;
    }
}
