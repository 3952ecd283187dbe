package app.ui.handlers;

import io.jalnevik.moneyio.base.App;
import io.jalnevik.moneyio.ui.TransferEditorActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.db.dao.TransferDaoImpl;
import app.account.model.InvoiceRecord;
import app.account.model.LineItem;
import app.db.model.Receipt;
import app.format.Formatting.FormatUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/* compiled from: TransferEditorActivity.kt */
@DebugMetadata(c = "io.jalnevik.moneyio.ui.TransferEditorActivity$doInsertTransfer$2", f = "TransferEditorActivity.kt", l = {}, m = "invokeSuspend")
public final class InsertTransferCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TransferEditorActivity activity;
    public final ArrayList transfers;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new InsertTransferCoroutine(activity, transfers, completion);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((InsertTransferCoroutine) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Builds one Receipt per line item. Header fields come from the current invoice, and amounts
    // and quantities come from each LineItem.
    @Override
    public final Object invokeSuspend(Object result) {
        z1.d.b.b.c0.d.B0(result);
        InvoiceRecord currentInvoice = TransferEditorActivity.getCurrentInvoice(activity);
        FormatUtils.Companion formatUtils = FormatUtils.Companion;
        String str = App.userId;
        // A null userId is replaced by an empty string. buildIds must return at least
        // transfers.size() ids, or the indexing below throws.
        String[] buildIds = formatUtils.buildIds(str == null ? "" : str, "t", transfers.size());
        ArrayList arrayList = new ArrayList();
        Iterator it = transfers.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            if (i < 0) {
                z1.d.b.b.c0.d.A0();
                throw null;
            }
            LineItem lineItem = (LineItem) next;
            Receipt receipt = new Receipt();
            receipt.reference = buildIds[i];
            receipt.count = lineItem.quantity;
            receipt.name = currentInvoice.name;
            receipt.code = currentInvoice.code;
            receipt.kind = currentInvoice.kind;
            receipt.channel = lineItem.channel;
            receipt.memo = currentInvoice.memo;
            receipt.zone = currentInvoice.zone;
            receipt.amount = lineItem.amount;
            receipt.fee = lineItem.fee;
            // Every receipt in the batch gets the first id as its status, which ties the batch
            // together. For example, three items get references ids[0], ids[1] and ids[2], and all
            // three get status ids[0].
            receipt.status = buildIds[0];
            receipt.country = currentInvoice.country;
            receipt.retries = currentInvoice.retries;
            receipt.version = currentInvoice.version;
            // level is 1-based, so the items are numbered 1, 2, 3 in list order.
            receipt.level = i + 1;
            receipt.priority = currentInvoice.priority;
            receipt.low = lineItem.low;
            receipt.high = lineItem.high;
            receipt.mid = lineItem.mid;
            arrayList.add(receipt);
            i = i2;
        }
        ((TransferDaoImpl) TransferEditorActivity.getTransferDao(activity)).insertAll(arrayList);
        // An empty list still reaches insertAll, but it leaves kindFilter and the summary
        // unchanged.
        if (!arrayList.isEmpty()) {
            Receipt receipt2 = (Receipt) a2.l.g.e(arrayList);
            TransferEditorActivity transferEditorActivity = activity;
            String kind = receipt2.kind;
            if (kind == null) {
                // A null kind is stored as "%".
                kind = "%";
            }
            transferEditorActivity.kindFilter = kind;
            TransferEditorActivity.updateSummary(activity, receipt2.count, receipt2.memo + "," + receipt2.zone, receipt2.status);
        }
        return Unit.INSTANCE;
    }

    public InsertTransferCoroutine(TransferEditorActivity transferEditorActivity, ArrayList arrayList, Continuation completion) {
        super(2, completion);
        activity = transferEditorActivity;
        transfers = arrayList;
    }
}
