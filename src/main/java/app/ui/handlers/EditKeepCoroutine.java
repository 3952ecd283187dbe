/*
 * Opens KeepEditorActivity for one keep from the search screen, passing the keep ID as the
 * "ipKeId" extra and starting the editor through the activity's keepEditorLauncher. The coroutine
 * holds the activity and the ID. create copies both into a fresh instance bound to a new
 * completion, and invoke runs that copy's invokeSuspend straight away. Nothing here suspends.
 */
package app.ui.handlers;

import android.content.Intent;

import io.jalnevik.moneyio.ui.KeepEditorActivity;
import io.jalnevik.moneyio.ui.SearchActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
    c = "io.jalnevik.moneyio.ui.SearchActivity$doEditKeep$1",
    f = "SearchActivity.kt",
    l = {},
    m = "invokeSuspend"
)

/**
 * Opens the keep editor to edit the selected keep.
 */
public final class EditKeepCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchActivity searchActivity;
    public final String keepId;

    @Override
    public final Object invokeSuspend(Object result) {
        // The Intent is built on the application context, and the null second argument to launch
        // passes no launch options.
        searchActivity.keepEditorLauncher.launch(new Intent(searchActivity.getApplicationContext(),
                KeepEditorActivity.class).
                putExtra("ipKeId", keepId), null);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((EditKeepCoroutine) (Continuation) create(scope, (Continuation<?>) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new EditKeepCoroutine(searchActivity, keepId, completion);
    }


    /**
     * @param activity Supplied SearchActivity.
     * @param keepId Keep ID to edit.
     * @param completion Continuation of the coroutine.
     */
    public EditKeepCoroutine(SearchActivity activity, String keepId,
                      Continuation completion) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, completion);
        this.searchActivity = activity;
        this.keepId = keepId;
    }
}
