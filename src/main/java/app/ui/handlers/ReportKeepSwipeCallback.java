/*
 * Moves the date range of ReportKeepActivity one period forward or back when its list is swiped.
 * Method b records the sign of the horizontal offset in swipeDirection, and d launches an inner
 * Coroutine that reads it, recomputes the activity's startDate and endDate, then calls
 * refreshData. The direction used is the one left by the most recent b call, or 0 if none
 * happened.
 */
package app.ui.handlers;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import app.format.Formatting;
import io.jalnevik.moneyio.ui.ReportKeepActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReportKeepSwipeCallback implements z1.b.a.c.a.j.b {
    /**
     * Set by b, read by the coroutine; holds 1, -1 or 0 and scales every offset, so 0 gives every
     * add call an offset of zero.
     */
    public int swipeDirection;
    public final ReportKeepActivity activity;

    public ReportKeepSwipeCallback(ReportKeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(RecyclerView.ViewHolder b0Var, int n) {
    }

    /**
     * Only the sign of f is kept; f2 and the flag play no part, so f = 12.0 sets -1.
     */
    @Override
    public void b(Canvas canvas, RecyclerView.ViewHolder b0Var, float f, float f2, boolean b) {
        // A swipe to the left moves one period forward, a swipe to the right one period back
        this.swipeDirection = f < 0.0 ? 1 : ((f > 0.0) ? -1 : 0);
    }

    @Override
    public void c(RecyclerView.ViewHolder b0Var, int n) {
    }

    /**
     * Hands a new Coroutine with no completion to P; the period shift itself happens later in
     * invokeSuspend.
     */
    @Override
    public void d(RecyclerView.ViewHolder b0Var, int n) {
        z1.d.b.b.c0.d.P(w1.a.i1.g, w1.a.v0.a(), null, new Coroutine(null), 2, null);
    }

    /* compiled from: ReportKeepActivity.kt */@DebugMetadata(c = "io.jalnevik.moneyio.ui.ReportKeepActivity$setupListener$5$onItemSwiped$1", f = "ReportKeepActivity.kt", l = {}, m = "invokeSuspend")
    public class Coroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        public Coroutine(Continuation $completion) {
            super(2, $completion);
        }

        // Builds a fresh instance through create, ignoring value, and runs its body once with
        // Unit.
        @Override
        public final Object invoke(Object value, Object $completion) {
            return ((Coroutine) (Continuation) create(value, (Continuation<?>) $completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new Coroutine(continuation);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            z1.d.b.b.c0.d.B0(obj);
            Formatting.FormatUtils formatUtils = Formatting.FormatUtils;
            ReportKeepActivity reportKeepActivity = ReportKeepSwipeCallback.this.activity;
            // Taken before either date changes, so the default branches shift start and end by the
            // same amount: daysBetween 7 with swipeDirection 1 passes 7 to both addDays calls.
            int daysBetween = formatUtils.daysBetween(reportKeepActivity.startDate, reportKeepActivity.endDate);
            String periodName = formatUtils.periodName(reportKeepActivity.startDate, reportKeepActivity.endDate);
            // Shift the start of the shown period by one period in the swipe direction
            int hashCode = periodName.hashCode();
            int periodStart;
            // hashCode narrows the choice quickly and equals confirms it; a name matching none of
            // the three goes to the else branch based on daysBetween.
            if (hashCode == -591485632 && periodName.equals("r_monthly")) {
                periodStart = formatUtils.firstDayOfMonth(formatUtils.addMonths(reportKeepActivity.startDate, ReportKeepSwipeCallback.this.swipeDirection, "yyyyMMdd"));
            } else if (hashCode == -1209175305 && periodName.equals("r_yearly")) {
                // A year is moved as 12 months, so swipeDirection 1 passes 12 to addMonths before
                // firstDayOfYear.
                periodStart = formatUtils.firstDayOfYear(formatUtils.addMonths(reportKeepActivity.startDate, ReportKeepSwipeCallback.this.swipeDirection * 12, "yyyyMMdd"));
            } else if (hashCode == -1266321170 && periodName.equals("r_weekly")) {
                periodStart = formatUtils.firstDayOfWeek(formatUtils.addDays(reportKeepActivity.startDate, ReportKeepSwipeCallback.this.swipeDirection * 7, "yyyyMMdd"));
            } else {
                periodStart = formatUtils.addDays(reportKeepActivity.startDate, ReportKeepSwipeCallback.this.swipeDirection * daysBetween, "yyyyMMdd");
            }
            reportKeepActivity.startDate = periodStart;
            // The end is shifted by the same period kind as found before the start was moved
            int periodEnd;
            if (hashCode == -591485632 && periodName.equals("r_monthly")) {
                periodEnd = formatUtils.lastDayOfMonth(formatUtils.addMonths(reportKeepActivity.endDate, ReportKeepSwipeCallback.this.swipeDirection, "yyyyMMdd"));
            } else if (hashCode == -1209175305 && periodName.equals("r_yearly")) {
                periodEnd = formatUtils.lastDayOfYear(formatUtils.addMonths(reportKeepActivity.endDate, ReportKeepSwipeCallback.this.swipeDirection * 12, "yyyyMMdd"));
            } else if (hashCode == -1266321170 && periodName.equals("r_weekly")) {
                periodEnd = formatUtils.lastDayOfWeek(formatUtils.addDays(reportKeepActivity.endDate, ReportKeepSwipeCallback.this.swipeDirection * 7, "yyyyMMdd"));
            } else {
                periodEnd = formatUtils.addDays(reportKeepActivity.endDate, ReportKeepSwipeCallback.this.swipeDirection * daysBetween, "yyyyMMdd");
            }
            reportKeepActivity.endDate = periodEnd;
            // Called after both dates are set, so the refresh never sees a half-moved range.
            ReportKeepSwipeCallback.this.activity.refreshData();
            return Unit.INSTANCE;
        }
    }

}
