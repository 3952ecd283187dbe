/*
 * Coroutine body that saves a batch of transfer lines as Receipt rows and then points the
 * TransferEditorActivity at them. Each CyLayoutTransaction in transfers supplies its own date,
 * memo, amount, fee and foreign values and rates, while type, codes, from, to and cycle settings
 * come from the activity's uiTransferEditorVo, so all rows share one header. After insertAll, one
 * receipt chosen by a2.l.g.e sets kindFilter and feeds onTransferUpdated.
 */
package app.ui.handlers;

import io.jalnevik.moneyio.base.App;
import io.jalnevik.moneyio.ui.TransferEditorActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.db.dao.TransferDaoImpl;
import app.account.model.InvoiceRecord;
import finance.app.core.data.db.entity.CyLayoutTransaction;
import app.db.model.Receipt;
import app.format.Formatting;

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
        return ((InsertTransferCoroutine) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        z1.d.b.b.c0.d.B0(result);
        InvoiceRecord currentInvoice = activity.uiTransferEditorVo;
        Formatting.FormatUtils formatUtils = Formatting.FormatUtils;
        String str = App.userId;
        // App.userId may be null, in which case an empty string is passed; buildIds must return at
        // least transfers.size() ids or the indexing below fails.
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
            CyLayoutTransaction lineItem = (CyLayoutTransaction) next;
            Receipt receipt = new Receipt();
            // Each row gets its own id, but status holds buildIds[0] on every row, tying the batch
            // together; level numbers rows from 1, so three lines get levels 1, 2 and 3 and all
            // share the first id as status.
            receipt.reference = buildIds[i];
            receipt.count = lineItem.trDate;
            receipt.name = currentInvoice.trType;
            receipt.code = currentInvoice.trCode1;
            receipt.kind = currentInvoice.trCode2;
            receipt.channel = lineItem.trMemo;
            receipt.memo = currentInvoice.trFrom;
            receipt.zone = currentInvoice.trTo;
            receipt.amount = lineItem.trAmount;
            receipt.fee = lineItem.trFee;
            receipt.status = buildIds[0];
            receipt.country = currentInvoice.cyType;
            receipt.retries = currentInvoice.cyDay;
            receipt.version = currentInvoice.cyNumber;
            receipt.level = i + 1;
            receipt.priority = currentInvoice.cyStart;
            receipt.low = lineItem.trForeign;
            receipt.high = lineItem.trLocalRate;
            receipt.mid = lineItem.trForeignRate;
            arrayList.add(receipt);
            i = i2;
        }
        ((TransferDaoImpl) TransferEditorActivity.getTransferDao(activity)).insertAll(arrayList);
        // For an empty batch insertAll receives an empty list and the activity is left untouched.
        if (!arrayList.isEmpty()) {
            Receipt receipt2 = (Receipt) a2.l.g.e(arrayList);
            TransferEditorActivity transferEditorActivity = activity;
            String kind = receipt2.kind;
            if (kind == null) {
                // kindFilter never receives null; a row without trCode2 yields "%".
                kind = "%";
            }
            transferEditorActivity.kindFilter = kind;
            // The second argument joins the row's from and to values with a comma, e.g. memo "A"
            // and zone "B" give "A,B"; the batch id in status goes last.
            TransferEditorActivity.onTransferUpdated(activity, receipt2.count, receipt2.memo + "," + receipt2.zone, receipt2.status);
        }
        return Unit.INSTANCE;
    }

    public InsertTransferCoroutine(TransferEditorActivity transferEditorActivity, ArrayList arrayList, Continuation completion) {
        super(2, completion);
        activity = transferEditorActivity;
        transfers = arrayList;
    }
}
