/*
 * A suspend lambda bound to a scan invoice screen, run to open the keep editor for the items the
 * user has ticked. It takes the checked items from the adapter's x list and sorts them with
 * ItemOrderComparator. It then collects their distinct invoiceBid values. If those values join to
 * exactly "unlink", it calls doUnlink on the activity. Otherwise it builds an intent for
 * KeepEditorActivity from the first sorted item and the activity's id arrays, and hands it to
 * keepEditorLauncher. The body never suspends, so each run finishes in one pass and returns Unit.
 */
package app.ui.handlers;

import android.content.Intent;

import app.account.model.ScanInvoiceItemVo;
import io.jalnevik.moneyio.ui.KeepEditorActivity;
import io.jalnevik.moneyio.ui.ScanInvoiceActivity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DebugMetadata(c = "io.jalnevik.moneyio.ui.ScanInvoiceActivity$doEditKeep$1", f = "ScanInvoiceActivity.kt", l = {}, m = "invokeSuspend")
public final class ScanInvoiceEditKeepCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScanInvoiceActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        z1.d.b.b.c0.d.B0(obj);
        // Only items whose checked flag is set go on; order in the adapter list does not matter
        // because they are re-sorted next.
        List<ScanInvoiceItemVo> list = ScanInvoiceActivity.getSiiAdapter(this.activity).x;
        Collection selected = new ArrayList();
        for (ScanInvoiceItemVo item : list) {
            if (item.checked) {
                selected.add(item);
            }
        }
        List sorted = CollectionsKt.sortedWith(selected, new ItemOrderComparator<>());
        // first throws NoSuchElementException when no item is checked, so the caller must ensure
        // at least one is ticked.
        ScanInvoiceItemVo first = (ScanInvoiceItemVo) CollectionsKt.first(sorted);
        Collection keepIds = new ArrayList(z1.d.b.b.c0.d.m(sorted, 10));
        for (Object item : sorted) {
            keepIds.add(((ScanInvoiceItemVo) item).invoiceBid);
        }
        // Distinct bids joined with ", " and no limit match "unlink" only when exactly one
        // distinct value, "unlink", remains; for example bids unlink, unlink collapse to "unlink",
        // while unlink, 7 give "unlink, 7" and open the editor.
        if (Intrinsics.areEqual(CollectionsKt.joinToString(CollectionsKt.distinct(keepIds), ", ", "", "", -1, "...", null), "unlink")) {
            ScanInvoiceActivity.doUnlink(this.activity);
        } else {
            y1.a.e.c<Intent> launcher = this.activity.keepEditorLauncher;
            Intent intent = new Intent(this.activity.getApplicationContext(), KeepEditorActivity.class);
            // The editor gets the lowest-sort-order item's bid, plus the activity's ihIds and
            // cyBids arrays as they stand now.
            intent.putExtra("ipKeId", first.invoiceBid);
            intent.putExtra("ipIhIds", this.activity.ihIds);
            intent.putExtra("ipCyBids", this.activity.cyBids);
            launcher.a(intent, null);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // A fresh instance bound to the same activity and the given continuation is run at once
        // with Unit as its input.
        return new ScanInvoiceEditKeepCoroutine(this.activity, continuation).invokeSuspend(Unit.INSTANCE);
    }

    public ScanInvoiceEditKeepCoroutine(ScanInvoiceActivity scanInvoiceActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = scanInvoiceActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // Each create makes a new instance tied to the same activity, so no state carries over
        // between runs.
        return (Continuation<Unit>) (Continuation) new ScanInvoiceEditKeepCoroutine(this.activity, continuation);
    }
}
