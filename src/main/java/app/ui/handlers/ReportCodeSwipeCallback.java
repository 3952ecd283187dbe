/*
 * Records the horizontal direction of a drag on a list item, then on a finished swipe shifts the
 * report activity's start and end dates by one period and refreshes the report. The method b
 * overwrites the shared swipeDirection field on each call. The later d call reads that field from
 * inside a suspend lambda that it passes to P, so b must have run during the drag for the shift to
 * go anywhere. Both a and c are empty.
 */
package app.ui.handlers;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import app.format.Formatting;
import io.jalnevik.moneyio.ui.ReportCodeActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReportCodeSwipeCallback implements z1.b.a.c.a.j.b {
    /**
     * Holds 1 after a negative dX, -1 after a positive dX and 0 at rest. It multiplies every day
     * and month offset below, so a negative dX moves the period later.
     */
    public int swipeDirection;
    public final ReportCodeActivity reportActivity;

    public ReportCodeSwipeCallback(ReportCodeActivity activity) {
        this.reportActivity = activity;
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void b(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        // The sign of the latest dX wins: dX = -80.0 gives 1, dX = 35.5 gives -1, and dX = 0 gives
        // 0 (no shift).
        this.swipeDirection = ((double)dX) < ((double)0) ? 1 : (((double)dX) > ((double)0) ? -1 : 0);
    }

    @Override
    public void c(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void d(RecyclerView.ViewHolder viewHolder, int direction) {
        // Moves the report period one step in the direction of the last swipe
        @DebugMetadata(c = "io.jalnevik.moneyio.ui.ReportCodeActivity$setupListener$5$onItemSwiped$1", f = "ReportCodeActivity.kt", l = {}, m = "invokeSuspend")
        final class ReportCodeActivity$setupListener$5$onItemSwiped$1 extends SuspendLambda implements Function2<Object, Object, Object> {

            ReportCodeActivity$setupListener$5$onItemSwiped$1(Continuation completion) {
                super(2, completion);
            }

            // The lambda captures only the outer callback, so a fresh instance needs nothing but
            // the completion.
            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new ReportCodeActivity$setupListener$5$onItemSwiped$1(completion);
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                Continuation completion = (Continuation) continuation;
                return new ReportCodeActivity$setupListener$5$onItemSwiped$1(completion).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                Formatting.FormatUtils utils = Formatting.FormatUtils;
                ReportCodeActivity activity = reportActivity;
                // duration is used only by the default branch. For a custom 10-day range with
                // swipeDirection 1, both ends move 10 days later.
                int duration = utils.daysBetween(activity.startDate, activity.endDate);
                String report = utils.periodName(activity.startDate, activity.endDate);
                int startDate;
                // report and duration are computed once, before either date field is overwritten,
                // so the end-date switch uses the same period kind as the start-date switch.
                switch (report) {
                    case "r_weekly":
                        // The week, month and year branches shift first and then snap to the
                        // period boundary. A start date in the middle of a week still lands on a
                        // week's first day.
                        startDate = utils.firstDayOfWeek(utils.addDays(activity.startDate, swipeDirection * 7, "yyyyMMdd"));
                        break;
                    case "r_yearly":
                        // For a yearly report, swipeDirection -1 subtracts 12 months and then
                        // snaps to that year's first day.
                        startDate = utils.firstDayOfYear(utils.addMonths(activity.startDate, swipeDirection * 12, "yyyyMMdd"));
                        break;
                    case "r_monthly":
                        startDate = utils.firstDayOfMonth(utils.addMonths(activity.startDate, swipeDirection, "yyyyMMdd"));
                        break;
                    default:
                        startDate = utils.addDays(activity.startDate, swipeDirection * duration, "yyyyMMdd");
                        break;
                }
                activity.startDate = startDate;
                int endDate;
                switch (report) {
                    case "r_weekly":
                        endDate = utils.lastDayOfWeek(utils.addDays(activity.endDate, swipeDirection * 7, "yyyyMMdd"));
                        break;
                    case "r_yearly":
                        endDate = utils.lastDayOfYear(utils.addMonths(activity.endDate, swipeDirection * 12, "yyyyMMdd"));
                        break;
                    case "r_monthly":
                        endDate = utils.lastDayOfMonth(utils.addMonths(activity.endDate, swipeDirection, "yyyyMMdd"));
                        break;
                    default:
                        endDate = utils.addDays(activity.endDate, swipeDirection * duration, "yyyyMMdd");
                        break;
                }
                activity.endDate = endDate;
                // The refresh runs only after both the start and end dates are written, so it
                // never sees a half-shifted period.
                activity.refreshReport();
                return Unit.INSTANCE;
            }
        }
        z1.d.b.b.c0.d.P(w1.a.i1.g, w1.a.v0.a(), null, new ReportCodeActivity$setupListener$5$onItemSwiped$1(null), 2, null);
    }
}
