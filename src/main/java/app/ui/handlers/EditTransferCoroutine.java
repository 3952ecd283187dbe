/*
 * Opens TransferEditorActivity for one transfer from the search screen and starts it through the
 * activity's transferEditorLauncher. The transfer ID goes under the "ipTrId" extra and its type
 * under "ipTrType". create copies the three captured values into a fresh instance bound to a new
 * completion. invoke runs that copy's invokeSuspend at once; it never suspends and returns Unit.
 */
package app.ui.handlers;

import android.content.Intent;

import io.jalnevik.moneyio.ui.SearchActivity;
import io.jalnevik.moneyio.ui.TransferEditorActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "io.jalnevik.moneyio.ui.SearchActivity$doEditTransfer$1",
        f = "SearchActivity.kt",
        l = {},
        m = "invokeSuspend"
)

    /**
     * Opens the transfer editor to edit the selected transfer.
     */
public final class EditTransferCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final SearchActivity searchActivity;
    public final String transferId;
    public final String transferType;

    @Override
    public final Object invokeSuspend(Object result) {
        // Both extras go on the same Intent, so the editor receives the ID and the type together.
        // The null second argument to launch means no launch options.
        searchActivity.transferEditorLauncher.launch(new Intent(searchActivity.getApplicationContext(),
                TransferEditorActivity.class).
                putExtra("ipTrId", transferId).
                putExtra("ipTrType", transferType), null);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((EditTransferCoroutine) (Continuation) create(scope, (Continuation<?>) completion)).
                invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value,
                                        Continuation<?> completion) {
        // The ID and type are passed in constructor order, so swapping them here would send each
        // value under the other's extra key.
        return (Continuation<Unit>) (Continuation) new EditTransferCoroutine(searchActivity, transferId,
                transferType, completion);
    }


    /**
     * @param activity Supplied SearchActivity.
     * @param transferId Transfer ID to edit.
     * @param transferType Transfer type to edit.
     * @param completion Continuation of the coroutine.
     */
    public EditTransferCoroutine(SearchActivity activity, String transferId,
                          String transferType,
                          Continuation completion) {
        // Arity 2 matches Function2's (scope, continuation) call.
        super(2, completion);
        this.searchActivity = activity;
        this.transferId = transferId;
        this.transferType = transferType;
    }
}
