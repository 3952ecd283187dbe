/*
 * Lets a swipe on a KeepHmActivity list move the shown date range by one period. While an item is
 * dragged, b records a direction in swipeDirection from the horizontal offset. When the swipe
 * finishes, d starts SwipeSaveCoroutine on GlobalScope. The coroutine shifts startDate and endDate
 * by that direction and refreshes the list. The callbacks a and c do nothing.
 */
package app.ui.handlers;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import app.format.Formatting;
import io.jalnevik.moneyio.ui.KeepHmActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.GlobalScope;

/**
 * Swipe listener of KeepHmActivity: a swipe moves the shown date range
 * one period back or forward.
 */
public final class KeepHmSwipeListener implements z1.b.a.c.a.j.b {
    public final KeepHmActivity activity;
    /**
     * Set by b on every drag update and read when the coroutine runs, so the shift uses the latest
     * value at that moment. The value is 1, -1 or 0, and 0 adds no days or months.
     */
    public int swipeDirection;

    /**
     * Constructs listener.
     * @param activity Supplied KeepHmActivity
     */
    public KeepHmSwipeListener(KeepHmActivity activity) {
        this.activity = activity;
    }

    /**
     * No-op.
     * @param viewHolder Unneeded
     * @param position Unneeded
     */
    @Override
    public void a(RecyclerView.ViewHolder viewHolder, int position) {
    }

    /**
     * Records the swipe direction from the horizontal offset:
     * 1 for a left swipe, -1 for a right swipe, 0 otherwise.
     * @param canvas Unneeded
     * @param viewHolder Unneeded
     * @param dX Horizontal offset of the swiped item.
     * @param dY Unneeded
     * @param isActive Unneeded
     */
    @Override
    public void b(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isActive) {
        // Example: dX = -120 gives 1 and dX = 80 gives -1. The value multiplies every date offset
        // in the coroutine.
        swipeDirection = dX < 0 ? 1 : dX > 0 ? -1 : 0;
    }

    /**
     * No-op.
     * @param viewHolder Unneeded
     * @param position Unneeded
     */
    @Override
    public void c(RecyclerView.ViewHolder viewHolder, int position) {
    }

    /**
     * Handler for a finished swipe: shifts the date range in the
     * recorded swipe direction.
     * @param viewHolder Unneeded
     * @param position Unneeded
     */
    @Override
    public void d(RecyclerView.ViewHolder viewHolder, int position) {
        // Builds SwipeSaveCoroutine with a null completion. As an inner class, it reads this
        // listener's activity and swipeDirection.
        z1.d.b.b.c0.d.P(GlobalScope.INSTANCE, w1.a.v0.a(),
                null, new SwipeSaveCoroutine(null), 2, null);
    }

    @DebugMetadata(
            c = "io.jalnevik.moneyio.ui.KeepHmActivity$setupListener$8$onItemSwiped$1",
            f = "KeepHmActivity.kt",
            l = {}, m = "invokeSuspend"
    )
    final class SwipeSaveCoroutine extends SuspendLambda
            implements Function2<Object, Object, Object> {

        @Override
        public final Object invokeSuspend(Object result) {
            int days;
            String period;

            // period is computed once from the original pair, so both switches take the same
            // branch even after startDate has moved.
            days = Formatting.FormatUtils.daysBetween(activity.startDate, activity.endDate);
            period = Formatting.FormatUtils.periodName(activity.startDate, activity.endDate);
            // Weekly ranges move 7 days per direction step, monthly ranges 1 month and yearly
            // ranges 12 months. The start is then passed through the matching firstDayOf function.
            // Dates are read and written as yyyyMMdd.
            switch (period) {
                case "r_weekly":
                    activity.startDate = Formatting.FormatUtils.firstDayOfWeek(Formatting.FormatUtils.addDays(activity.startDate, 7 * swipeDirection, "yyyyMMdd"));
                    break;
                case "r_monthly":
                    activity.startDate = Formatting.FormatUtils.firstDayOfMonth(Formatting.FormatUtils.addMonths(activity.startDate, swipeDirection, "yyyyMMdd"));
                    break;
                case "r_yearly":
                    activity.startDate = Formatting.FormatUtils.firstDayOfYear(Formatting.FormatUtils.addMonths(activity.startDate, 12 * swipeDirection, "yyyyMMdd"));
                    break;
                default:
                    // Other ranges move by their own span. For example, with days = 10 and
                    // swipeDirection = -1, both dates are passed to addDays with -10.
                    activity.startDate = Formatting.FormatUtils.addDays(activity.startDate, days * swipeDirection, "yyyyMMdd");
                    break;
            }
            // The end date gets the same offset as the start but goes through the lastDayOf
            // functions instead.
            switch (period) {
                case "r_weekly":
                    activity.endDate = Formatting.FormatUtils.lastDayOfWeek(Formatting.FormatUtils.addDays(activity.endDate, 7 * swipeDirection, "yyyyMMdd"));
                    break;
                case "r_monthly":
                    activity.endDate = Formatting.FormatUtils.lastDayOfMonth(Formatting.FormatUtils.addMonths(activity.endDate, swipeDirection, "yyyyMMdd"));
                    break;
                case "r_yearly":
                    activity.endDate = Formatting.FormatUtils.lastDayOfYear(Formatting.FormatUtils.addMonths(activity.endDate, 12 * swipeDirection, "yyyyMMdd"));
                    break;
                default:
                    activity.endDate = Formatting.FormatUtils.addDays(activity.endDate, days * swipeDirection, "yyyyMMdd");
                    break;
            }
            // refreshList runs only after both dates have changed.
            activity.refreshList();
            return Unit.INSTANCE;
        }

        @Override
        public final Object invoke(Object scope,
                                   Object completion) {
            // invoke builds a fresh copy through create and runs it directly, returning Unit.
            return ((SwipeSaveCoroutine) (Continuation) create(scope,
                    (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
        }

        public SwipeSaveCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object value,
                                               Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new SwipeSaveCoroutine(completion);
        }
    }
}
