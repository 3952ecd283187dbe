/*
 * Routes clicks on JointQActivity's controls by type: 0 and 1 call the activity's onJoinClick and
 * onShareClick, 2 acts on the selected shipping record, and 3 hides the wait layout. For type 2
 * the owner's joAdapter must already be set. The first ShippingRecord in its list with selected 1
 * supplies the name for a message from R.string.s_do_import. The builder then gets that message,
 * an s_no choice bound to CancelDialogListener2 and an s_ok choice bound to
 * JointQDeleteDialogListener. Any other type throws NullPointerException.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import app.account.model.ShippingRecord;
import app.ui.handlers.CancelDialogListener2;
import app.ui.handlers.JointQDeleteDialogListener;
import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.JointQActivity;

public final class JointQClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                JointQActivity.onJoinClick((JointQActivity) owner);
                return;
            }
            case 1: {
                JointQActivity.onShareClick((JointQActivity) owner);
                return;
            }
            case 2: {
                JointQActivity activity = (JointQActivity) owner;
                z1.b.a.c.a.d joAdapter = activity.joAdapter;
                if (joAdapter == null) {
                    a2.p.c.j.l("joAdapter");
                    throw null;
                }
                Iterable<ShippingRecord> data = joAdapter.x;
                a2.p.c.j.d(data, "joAdapter.data");
                ShippingRecord activated = null;
                // Only the first record with selected 1 is used. If there is none, the click does
                // nothing.
                for (ShippingRecord chkJo : data) {
                    if (chkJo.selected == 1) {
                        activated = chkJo;
                        break;
                    }
                }
                if (activated != null) {
                    ShippingRecord subBook = activated;
                    z1.d.b.b.w.b builder = new z1.d.b.b.w.b(activity);
                    String rawMsg = activity.getString(R.string.s_do_import);
                    a2.p.c.j.d(rawMsg, "getString(R.string.s_do_import)");
                    String message = a2.u.h.p(rawMsg, "_u", String.valueOf(subBook.name), false, 4);
                    builder.a_3.h = message;
                    builder.c(R.string.s_no, CancelDialogListener2.INSTANCE);
                    // JointQDeleteDialogListener receives the activity, not the chosen record; the
                    // record reaches only the message text.
                    builder.f(R.string.s_ok, new JointQDeleteDialogListener(activity));
                    builder.b();
                }
                return;
            }
            case 3: {
                View waitGroup = JointQActivity.bindingOf((JointQActivity) owner).waitGroup;
                a2.p.c.j.d(waitGroup, "binding.waitGroup");
                // waitLayout is hidden only when waitGroup is not VISIBLE, and bindingOf is called
                // separately for each of the two views.
                if (waitGroup.getVisibility() != View.VISIBLE) {
                    ViewGroup wl = JointQActivity.bindingOf((JointQActivity) owner).waitLayout;
                    a2.p.c.j.d(wl, "binding.waitLayout");
                    wl.setVisibility(View.GONE);
                }
                return;
            }
            default:
                throw null;
        }
    }

    public JointQClickListener(int type, Object obj) {
        this.type = type;
        owner = obj;
    }
}
