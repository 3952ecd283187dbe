/*
 * Handles the buttons of the ScanInvoiceActivity held in host, the mode fixed at construction
 * picking the action. Scan and edit delegate to the activity, mode 1 shows a read-only snackbar,
 * mode 2 recreates the activity, mode 3 opens a KeepTypeBottomSheet, modes 5 and 6 merge or split,
 * and mode 7 hides the wait layout. Merge and split run the same test over the adapter list: if a
 * checked item passes the CR/CI test, a confirmation dialog appears and its listener takes over;
 * otherwise the work starts at once through P. Any other mode throws a NullPointerException.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import app.account.model.ScanInvoiceItemVo;
import app.calendar.KeepTypeBottomSheet;
import app.ui.handlers.MergeKeepCoroutine2Kt;
import app.main.core.handler.MergeResetConfirmListener;
import app.ui.handlers.ScanInvoiceConfirmListener;
import app.ui.handlers.SplitKeepCoroutine;
import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.ScanInvoiceActivity;

import java.util.Iterator;
import java.util.List;

public final class ScanInvoiceClickListener implements View.OnClickListener {
    public final Object host;
    public final int mode;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ScanInvoiceActivity.onScanAction((ScanInvoiceActivity)host);
                return;
            case 1:
                ScanInvoiceActivity activity = (ScanInvoiceActivity) host;
                String template = activity.getString(R.string.s_readonly);
                TextView uuidView = ScanInvoiceActivity.getBinding((ScanInvoiceActivity) host).appSummarizeLayout.stBoUuid;
                
                // Put the invoice uuid into the read-only message
                String message = a2.u.h.p(template, "_u", String.valueOf(uuidView.getText()), false, 4);
                // Anchoring to bottomBar makes the snackbar appear above that bar instead of
                // covering it.
                Snackbar snackbar = Snackbar.make(activity.binding.mainLayout, message, Snackbar.LENGTH_SHORT);
                snackbar.setAnchorView(activity.binding.bottomBar);
                snackbar.show();
                return;
            case 2:
                ((ScanInvoiceActivity)host).recreate();
                return;
            case 3:
                KeepTypeBottomSheet keepTypeBottomSheet = new KeepTypeBottomSheet();
                Bundle bundle = new Bundle();
                // The sheet's only argument is the host's isNoAds result under "ipNoAds"; getTag
                // on a new, unshown fragment gives null, so the sheet is shown with a null tag.
                bundle.putBoolean("ipNoAds", ((ScanInvoiceActivity) host).isNoAds());
                keepTypeBottomSheet.setArguments(bundle);
                keepTypeBottomSheet.show(((ScanInvoiceActivity) host).getSupportFragmentManager(), keepTypeBottomSheet.getTag());
                return;
            case 4:
                ScanInvoiceActivity.onEditAction((ScanInvoiceActivity)host);
                return;
            case 5:
                ScanInvoiceActivity scanInvoiceActivity = (ScanInvoiceActivity) host;
                
                z1.b.a.c.a.d listAdapter = scanInvoiceActivity.siiAdapter;
                
                List list = listAdapter.x;
                
                // A selected CR/CI item asks for confirmation before merging
                boolean hasKeptItem = !list.isEmpty();
                Iterator iterator = list.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        ScanInvoiceItemVo next = (ScanInvoiceItemVo) iterator.next();
                        if (next.checked && z1.d.b.b.c0.d.T(new String[]{"CR", "CI"}).contains(z1.d.b.b.c0.d.y0(String.valueOf(next.exchangeType), 2))) {
                            break;
                        }
                    } else {
                        hasKeptItem = false;
                        break;
                    }
                }
                
                // false hands MergeKeepCoroutine2Kt to P with w1.a.i1.g and w1.a.v0.a(); true
                // shows s_keep_merge_reset and leaves the next step to MergeResetConfirmListener
                // on the s_got_it button.
                if (!hasKeptItem) {
                    z1.d.b.b.c0.d.P(w1.a.i1.g, w1.a.v0.a(), null, (scope, cont) -> MergeKeepCoroutine2Kt.mergeKeepCoroutine2(scanInvoiceActivity, cont), 2, null);
                    return;
                }
                z1.d.b.b.w.b builder = new z1.d.b.b.w.b(scanInvoiceActivity);
                builder.a_3.h = scanInvoiceActivity.getString(R.string.s_keep_merge_reset);
                builder.f(R.string.s_got_it, new MergeResetConfirmListener(scanInvoiceActivity));
                builder.b();
                return;
            case 6:
                ScanInvoiceActivity scanInvoiceActivity2 = (ScanInvoiceActivity) host;
                
                z1.b.a.c.a.d listAdapter2 = scanInvoiceActivity2.siiAdapter;
                
                List list2 = listAdapter2.x;
                
                // A selected CR/CI item asks for confirmation before splitting
                boolean hasKeptItem2 = !list2.isEmpty();
                Iterator iterator2 = list2.iterator();
                while (true) {
                    if (iterator2.hasNext()) {
                        ScanInvoiceItemVo next2 = (ScanInvoiceItemVo) iterator2.next();
                        if (next2.checked && z1.d.b.b.c0.d.T(new String[]{"CR", "CI"}).contains(z1.d.b.b.c0.d.y0(String.valueOf(next2.exchangeType), 2))) {
                            break;
                        }
                    } else {
                        hasKeptItem2 = false;
                        break;
                    }
                }
                
                // false hands a new SplitKeepCoroutine for the activity to P; true shows
                // s_keep_split_reset with ScanInvoiceConfirmListener on the s_got_it button.
                if (!hasKeptItem2) {
                    z1.d.b.b.c0.d.P(w1.a.i1.g, w1.a.v0.a(), null, (scope, cont) -> new SplitKeepCoroutine(scanInvoiceActivity2).run(cont), 2, null);
                    return;
                }
                z1.d.b.b.w.b builder2 = new z1.d.b.b.w.b(scanInvoiceActivity2);
                builder2.a_3.h = scanInvoiceActivity2.getString(R.string.s_keep_split_reset);
                builder2.f(R.string.s_got_it, new ScanInvoiceConfirmListener(scanInvoiceActivity2));
                builder2.b();
                return;
            case 7:
                View waitGroup = ScanInvoiceActivity.getBinding((ScanInvoiceActivity) host).waitGroup;
                
                // The wait layout is set to GONE only when waitGroup is INVISIBLE or GONE; while
                // the group is VISIBLE the click does nothing.
                if (waitGroup.getVisibility() != View.VISIBLE) {
                    ViewGroup waitLayout = ScanInvoiceActivity.getBinding((ScanInvoiceActivity) host).waitLayout;
                    
                    waitLayout.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                throw null;
        }
    }

    public ScanInvoiceClickListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }
}
