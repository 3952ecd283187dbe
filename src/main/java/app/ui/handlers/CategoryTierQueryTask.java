/*
 * Suspend block that looks up the color scheme stored under one tier code through the activity's
 * tbCategoryTierDao and yields a ColorScheme that is never null.
 */
package app.ui.handlers;

import a2.Unit;
import a2.l.CollectionsKt;
import a2.m.Continuation;
import a2.m.j.a.DebugMetadata;
import a2.m.j.a.SuspendLambda;
import a2.p.b.Function2;
import a2.p.c.Intrinsics;
import io.jalnevik.moneyio.ui.KeepCodeHmActivity;
import app.db.dao.TransferSummaryDao;
import app.db.model.ColorScheme;

@DebugMetadata(c = "io.jalnevik.moneyio.ui.KeepCodeHmActivity$queryCategoryTier$2", f = "KeepCodeHmActivity.kt", l = {}, m = "invokeSuspend")
public final class CategoryTierQueryTask extends SuspendLambda implements Function2 {
    // Activity providing the DAO; tierCode is the key later passed to findByKey.
    public final KeepCodeHmActivity activity;
    public final String tierCode;

    public CategoryTierQueryTask(KeepCodeHmActivity keepCodeHmActivity, String str, Continuation continuation) {
        super(2, continuation);
        this.activity = keepCodeHmActivity;
        this.tierCode = str;
    }

    @Override
    public final Object u(Object obj, Object obj2) {
        // Builds a fresh task for the given completion through c and runs its body with Unit.
        return ((CategoryTierQueryTask) (Continuation) c(obj, (Continuation) obj2)).e(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> c(Object obj, Continuation<?> continuation) {
        Intrinsics.e(continuation, "completion");
        // Each new copy keeps the same activity and tier code, so every start queries the same
        // key.
        return (Continuation<Unit>) (Continuation) new CategoryTierQueryTask(this.activity, this.tierCode, continuation);
    }

    // first tier stored under the code, or an empty one when there is none
    @Override
    public final Object e(Object obj) {
        z1.d.b.b.c0.d.B0(obj);
        TransferSummaryDao tbCategoryTierDao = this.activity.tbCategoryTierDao;
        // The DAO field on the activity must be set before this runs; otherwise the task throws.
        if (tbCategoryTierDao == null) {
            Intrinsics.l("tbCategoryTierDao");
            throw null;
        }
        ColorScheme first = CollectionsKt.f(tbCategoryTierDao.findByKey(this.tierCode));
        // Callers can read the result without a null check, because a missing row becomes a
        // default ColorScheme.
        return first == null ? new ColorScheme() : first;
    }
}
