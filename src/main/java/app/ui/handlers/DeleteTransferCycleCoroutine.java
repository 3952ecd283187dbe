/*
 * Coroutine body bound to one TransferEditorActivity and one InvoiceRecord, run for its side
 * effect on the transfer table. create makes a new instance over the same pair with the given
 * completion, and invoke chains create into invokeSuspend with Unit, so each invoke works on a
 * fresh instance.
 */
package app.ui.handlers;

import io.jalnevik.moneyio.ui.TransferEditorActivity;

import app.account.model.InvoiceRecord;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/* compiled from: TransferEditorActivity.kt */
@DebugMetadata(c = "io.jalnevik.moneyio.ui.TransferEditorActivity$doDeleteTransferCycle$2", f = "TransferEditorActivity.kt", l = {}, m = "invokeSuspend")
public final class DeleteTransferCycleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Both fields are set once in the constructor and carried into each instance that create
    // makes.
    public final TransferEditorActivity activity;
    public final InvoiceRecord transfer;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new DeleteTransferCycleCoroutine(activity, transfer, completion);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((DeleteTransferCycleCoroutine) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // The body has no suspension points, so one call deletes the rows of the transfer's cycle
    // (CY_BID) and returns Unit.
    @Override
    public final Object invokeSuspend(Object result) {
        z1.d.b.b.c0.d.B0(result);
        // Only cyBid of the record is read; its other fields play no part in which rows are
        // deleted.
        TransferEditorActivity.getTransferDao(activity).deleteById(transfer.cyBid);
        return Unit.INSTANCE;
    }

    public DeleteTransferCycleCoroutine(TransferEditorActivity transferEditorActivity, InvoiceRecord invoiceRecord, Continuation completion) {
        // Arity 2 matches the Function2 this lambda implements.
        super(2, completion);
        activity = transferEditorActivity;
        transfer = invoiceRecord;
    }
}
