package app.main.core.handler;

import android.content.DialogInterface;

import app.ui.handlers.MergeKeepCoroutine2Kt;
import io.jalnevik.moneyio.ui.ScanInvoiceActivity;

/**
 * The merge of records one of which is a cycle (the s_keep_merge_reset notice): any button goes on with the merge.
 */
public final class MergeResetConfirmListener implements DialogInterface.OnClickListener {
    public final ScanInvoiceActivity activity;

    public MergeResetConfirmListener(ScanInvoiceActivity scanInvoiceActivity) {
        this.activity = scanInvoiceActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        z1.d.b.b.c0.d.P(w1.a.i1.g, w1.a.v0.a(), null, (scope, cont) -> MergeKeepCoroutine2Kt.mergeKeepCoroutine2(activity, cont), 2, null);
    }
}
