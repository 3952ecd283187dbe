package app.ui.handlers;

import android.content.DialogInterface;

import io.jalnevik.moneyio.ui.JointQActivity;

import java.util.Iterator;

import app.account.model.ShippingRecord;

import kotlin.jvm.internal.Intrinsics;

public final class JointQDeleteDialogListener implements DialogInterface.OnClickListener {
    public final JointQActivity activity;

    public JointQDeleteDialogListener(JointQActivity activity) {
        this.activity = activity;
    }

    /**
     * Acts only on the first record whose selected is 1. If none has that state, the click does
     * nothing. joAdapter must be initialised first; otherwise this throws
     * UninitializedPropertyAccessException.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj;
        JointQActivity jointQActivity = this.activity;
        z1.b.a.c.a.d listAdapter = jointQActivity.joAdapter;
        if (listAdapter != null) {
            Iterable data = listAdapter.x;
            Intrinsics.checkNotNullExpressionValue(data, "joAdapter.data");
            Iterator it = data.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    if (((ShippingRecord) next).selected == 1) {
                        obj = next;
                        break;
                    }
                } else {
                    obj = null;
                    break;
                }
            }
            ShippingRecord shippingRecord = (ShippingRecord) obj;
            if (shippingRecord != null) {
                // The chosen record is handed to the import, which is started here rather than
                // run on this thread.
                z1.d.b.b.c0.d.P(w1.a.i1.g, w1.a.v0.a(), null, ImportCoroutine.importJob(jointQActivity, shippingRecord), 2, null);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("joAdapter");
        throw null;
    }
}
