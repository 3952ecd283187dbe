/*
 * Shifts the search screen's date range by one period when a row in SearchActivity's list is
 * swiped. Method b turns the horizontal offset into swipeDirection, and method d hands a new
 * SwipeTask to z1.d.b.b.c0.d.P. The task reads that shared field when it runs, rewrites the
 * activity's startDate and endDate by the period inferred from the current range, then calls
 * reload. Methods a and c are empty, and the activity's dates are read and written only inside the
 * task.
 */
package app.ui.handlers;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import app.format.Formatting;
import io.jalnevik.moneyio.ui.SearchActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * 搜索界面滑动时间监听器
 * Search Interface Sliding Time Listener
 *
 * direction
 * 1: next period
 * -1: previous period
 * 0: none
 */
public final class SearchSwipeHandler implements z1.b.a.c.a.j.b {
    public final SearchActivity activity;
    /**
     * Shared between b and the task; the task sees whatever b last stored, not the value at the
     * moment d was called.
     */
    public int swipeDirection;

    public SearchSwipeHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(RecyclerView.ViewHolder viewHolder, int direction) {
        final class SwipeTask extends SuspendLambda implements Function2<Object, Object, Object> {
            public SwipeTask(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                z1.d.b.b.c0.d.B0(result);
                // The span of the unshifted range, consumed only by the two default branches.
                int days = Formatting.FormatUtils.daysBetween(SearchSwipeHandler.this.activity.startDate, SearchSwipeHandler.this.activity.endDate);
                // 周期依据滑动前的起止日期判定
                // The period is determined from the dates before the swipe
                String period = Formatting.FormatUtils.periodName(SearchSwipeHandler.this.activity.startDate, SearchSwipeHandler.this.activity.endDate);

                // The start date is updated first; the end switch below relies on period, not on
                // the already-changed startDate.
                switch (period) {
                    case "r_weekly":
                        // For weeks the start moves 7 days per step and is snapped to the first
                        // day of that week, so an uneven start still lands on a week boundary.
                        SearchSwipeHandler.this.activity.startDate = Formatting.FormatUtils.firstDayOfWeek(Formatting.FormatUtils.addDays(SearchSwipeHandler.this.activity.startDate, 7 * SearchSwipeHandler.this.swipeDirection, "yyyyMMdd"));
                        break;
                    case "r_monthly":
                        // For months and years the start moves by 1 or 12 months and is snapped to
                        // the first day, so a month or year range ends on a full period.
                        SearchSwipeHandler.this.activity.startDate = Formatting.FormatUtils.firstDayOfMonth(Formatting.FormatUtils.addMonths(SearchSwipeHandler.this.activity.startDate, SearchSwipeHandler.this.swipeDirection, "yyyyMMdd"));
                        break;
                    case "r_yearly":
                        SearchSwipeHandler.this.activity.startDate = Formatting.FormatUtils.firstDayOfYear(Formatting.FormatUtils.addMonths(SearchSwipeHandler.this.activity.startDate, 12 * SearchSwipeHandler.this.swipeDirection, "yyyyMMdd"));
                        break;
                    default:
                        // Other ranges slide by their own length: with daysBetween giving 5 and
                        // swipeDirection -1, startDate moves 5 days earlier.
                        SearchSwipeHandler.this.activity.startDate = Formatting.FormatUtils.addDays(SearchSwipeHandler.this.activity.startDate, days * SearchSwipeHandler.this.swipeDirection, "yyyyMMdd");
                        break;
                }

                // Each end branch mirrors the start branch but snaps to the last day of the week,
                // month or year.
                switch (period) {
                    case "r_weekly":
                        SearchSwipeHandler.this.activity.endDate = Formatting.FormatUtils.lastDayOfWeek(Formatting.FormatUtils.addDays(SearchSwipeHandler.this.activity.endDate, 7 * SearchSwipeHandler.this.swipeDirection, "yyyyMMdd"));
                        break;
                    case "r_monthly":
                        SearchSwipeHandler.this.activity.endDate = Formatting.FormatUtils.lastDayOfMonth(Formatting.FormatUtils.addMonths(SearchSwipeHandler.this.activity.endDate, SearchSwipeHandler.this.swipeDirection, "yyyyMMdd"));
                        break;
                    case "r_yearly":
                        SearchSwipeHandler.this.activity.endDate = Formatting.FormatUtils.lastDayOfYear(Formatting.FormatUtils.addMonths(SearchSwipeHandler.this.activity.endDate, 12 * SearchSwipeHandler.this.swipeDirection, "yyyyMMdd"));
                        break;
                    default:
                        // Moves endDate by the same days value as startDate, so the range keeps
                        // its length.
                        SearchSwipeHandler.this.activity.endDate = Formatting.FormatUtils.addDays(SearchSwipeHandler.this.activity.endDate, days * SearchSwipeHandler.this.swipeDirection, "yyyyMMdd");
                        break;
                }

                // Called after both dates change, including when swipeDirection is 0 and only
                // snapping happened.
                SearchSwipeHandler.this.activity.reload();

                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(Object value, Object completion) {
                // The value argument is ignored; only the continuation is checked for null and
                // passed on.
                Continuation continuation = (Continuation) completion;
                Intrinsics.checkNotNullParameter(continuation, "completion");
                // Runs the new task's body directly with Unit as the result argument.
                return new SwipeTask(continuation).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                // Returns a fresh task bound to the given completion; value is unused.
                return (Continuation<Unit>) (Continuation) new SwipeTask(completion);
            }
        }
        // The direction argument of d is not used; the task reads swipeDirection instead and
        // starts with a null completion.
        z1.d.b.b.c0.d.P(w1.a.i1.g, w1.a.v0.a(), null, new SwipeTask(null), 2, null);
    }

    @Override
    public void a(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void b(Canvas c, RecyclerView.ViewHolder viewHolder, float dX, float dy, boolean actionState) {
        // A negative dX maps to 1, a positive dX to -1 and exactly zero to 0.
        swipeDirection = (dX < 0) ? 1 : ((dX > 0) ? -1 : 0);
    }

    @Override
    public void c(RecyclerView.ViewHolder viewHolder, int actionState) {

    }
}
