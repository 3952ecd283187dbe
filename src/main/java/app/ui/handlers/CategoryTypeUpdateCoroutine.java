package app.ui.handlers;

import app.account.model.CategoryItem;
import io.jalnevik.moneyio.ui.CategoryEditorActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
    c = "io.jalnevik.moneyio.ui.CategoryEditorActivity$doUpdateType$2",
    f = "CategoryEditorActivity.kt",
    l = {},
    m = "invokeSuspend"
)

/**
 * Writes the edited category back after a type update.
 */
public final class CategoryTypeUpdateCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final CategoryEditorActivity activity;

    @Override
    public final Object invokeSuspend(Object result) {
        // The category is read when the coroutine runs, so edits made before then are included.
        CategoryItem category = activity.uiCategoryTierVo;
        // The name, icon and colour come from this one read and are written in a single call.
        activity.tbCategoryTierDao.updateAccountFields(category.code,
                category.name, category.icon, category.color);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value,
                                        Continuation<?> completion) {
        // The value is ignored. Only the captured activity is copied.
        return (Continuation<Unit>) (Continuation) new CategoryTypeUpdateCoroutine(activity, completion);
    }

    @Override
    public final Object invoke(Object scope,
                               Object completion) {
        // Builds a fresh instance through create and runs it at once, with Unit as the result.
        return ((CategoryTypeUpdateCoroutine) (Continuation) create(scope, (Continuation<?>) completion))
                .invokeSuspend(Unit.INSTANCE);
    }


    /**
     * @param activity Supplied CategoryEditorActivity.
     * @param completion Continuation of the coroutine.
     */
    public CategoryTypeUpdateCoroutine(CategoryEditorActivity activity,
                                Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }
}
