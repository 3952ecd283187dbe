/*
 * Shifts the report's date range by one period when a row in ReportNodeActivity's list is swiped.
 * Method b stores a direction from the horizontal offset in swipeDirection, and method d hands a
 * new SwipeTask to z1.d.b.b.c0.d.P. When the task runs, it reads swipeDirection, moves startDate
 * and endDate by the period inferred from the current range and calls reload. Methods a and c do
 * nothing.
 */
package app.ui.handlers;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import app.format.Formatting;
import io.jalnevik.moneyio.ui.ReportNodeActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * 报表界面滑动时间监听器
 * Report Interface Sliding Time Listener
 *
 * direction
 * 1: next period
 * -1: previous period
 * 0: none
 */
public final class ReportSwipeHandler implements z1.b.a.c.a.j.b {
    public final ReportNodeActivity activity;
    /**
     * Written only by b and read by the task when it runs, so it keeps the last value b computed.
     */
    public int swipeDirection;

    public ReportSwipeHandler(ReportNodeActivity activity) {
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
                // days is measured on the range before any shift and is used only by the default
                // branches.
                int days = Formatting.FormatUtils.daysBetween(activity.startDate, activity.endDate);
                // 周期依据滑动前的起止日期判定
                // The period is determined from the dates before the swipe
                String period = Formatting.FormatUtils.periodName(activity.startDate, activity.endDate);

                // Weekly, monthly and yearly ranges move by 7 days, 1 month or 12 months and are
                // then snapped to the start of that week, month or year; for example a monthly
                // range with swipeDirection -1 moves back one month and then to that month's first
                // day.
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
                        // Any other range moves by its own length: if daysBetween returns 10 and
                        // swipeDirection is 1, both dates move 10 days later.
                        activity.startDate = Formatting.FormatUtils.addDays(activity.startDate, days * swipeDirection, "yyyyMMdd");
                        break;
                }

                // Uses the same period value as the start switch, so both ends follow one rule
                // even though startDate has already changed.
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

                // Runs after both dates are set, even when swipeDirection is 0 and the dates were
                // only snapped.
                activity.reload();

                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(Object value, Object completion) {
                Continuation continuation = (Continuation) completion;
                Intrinsics.checkNotNullParameter(continuation, "completion");
                // Builds a fresh task with the given continuation and runs its body at once with
                // Unit as the result argument.
                return new SwipeTask(continuation).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                return (Continuation<Unit>) (Continuation) new SwipeTask(completion);
            }
        }
        // The task starts with a null completion; the direction argument of d is unused, and only
        // the stored swipeDirection counts.
        z1.d.b.b.c0.d.P(w1.a.i1.g, w1.a.v0.a(), null, new SwipeTask(null), 2, null);
    }

    @Override
    public void a(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void b(Canvas c, RecyclerView.ViewHolder viewHolder, float dX, float dy, boolean actionState) {
        // A negative dX gives 1, a positive dX gives -1 and zero gives 0; recomputed on every
        // call.
        swipeDirection = (dX < 0) ? 1 : ((dX > 0) ? -1 : 0);
    }

    @Override
    public void c(RecyclerView.ViewHolder viewHolder, int actionState) {

    }
}
