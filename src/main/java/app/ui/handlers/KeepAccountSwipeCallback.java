/*
 * Shifts the date range shown by KeepAccountHmActivity one period forward or back after a swipe on
 * its list. Method b stores the sign of the horizontal offset in swipeDirection; d starts an inner
 * Coroutine whose invokeSuspend reads that field, rewrites the activity's startDate and endDate,
 * then calls refreshData. The coroutine uses whatever direction the latest b call left, or 0 if b
 * never ran.
 */
package app.ui.handlers;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import app.format.Formatting;
import io.jalnevik.moneyio.ui.KeepAccountHmActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class KeepAccountSwipeCallback implements z1.b.a.c.a.j.b {
    /**
     * Written by b and read by the coroutine; it is 1, -1 or 0 and multiplies every offset, so 0
     * gives every add call an offset of zero.
     */
    public int swipeDirection;
    public final KeepAccountHmActivity activity;

    public KeepAccountSwipeCallback(KeepAccountHmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(RecyclerView.ViewHolder b0Var, int n) {
    }

    /**
     * Only the sign of f matters; f2 and the flag are ignored, so f = -35.5 sets 1 and f = 0 sets
     * 0.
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
     * Does no date work itself: it passes a new Coroutine with no completion to P, and the shift
     * happens when that coroutine runs.
     */
    @Override
    public void d(RecyclerView.ViewHolder b0Var, int n) {
        z1.d.b.b.c0.d.P(w1.a.i1.g, w1.a.v0.a(), null, new Coroutine(null), 2, null);
    }

    /* compiled from: KeepAccountHmActivity.kt */
    @DebugMetadata(c = "io.jalnevik.moneyio.ui.KeepAccountHmActivity$setupListener$9$onItemSwiped$1", f = "KeepAccountHmActivity.kt", l = {}, m = "invokeSuspend")
    public class Coroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        public Coroutine(Continuation $completion) {
            super(2, $completion);
        }

        // Makes a fresh instance through create and runs its body with Unit, ignoring value.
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
            KeepAccountHmActivity keepAccountHmActivity = KeepAccountSwipeCallback.this.activity;
            // Both values come from the range before either end moves, so in the default case
            // start and end get the same offset: with daysBetween 10 and swipeDirection -1 each
            // goes through addDays with -10.
            int daysBetween = formatUtils.daysBetween(keepAccountHmActivity.startDate, keepAccountHmActivity.endDate);
            String periodName = formatUtils.periodName(keepAccountHmActivity.startDate, keepAccountHmActivity.endDate);
            // Shift the start of the shown period by one period in the swipe direction
            int hashCode = periodName.hashCode();
            int periodStart;
            // The hash test is a quick filter and equals confirms the name; any other name falls
            // to the else branch that moves by daysBetween.
            if (hashCode == -591485632 && periodName.equals("r_monthly")) {
                periodStart = formatUtils.firstDayOfMonth(formatUtils.addMonths(keepAccountHmActivity.startDate, KeepAccountSwipeCallback.this.swipeDirection, "yyyyMMdd"));
            } else if (hashCode == -1209175305 && periodName.equals("r_yearly")) {
                // A year moves as 12 months, e.g. swipeDirection -1 passes -12 to addMonths before
                // firstDayOfYear.
                periodStart = formatUtils.firstDayOfYear(formatUtils.addMonths(keepAccountHmActivity.startDate, KeepAccountSwipeCallback.this.swipeDirection * 12, "yyyyMMdd"));
            } else if (hashCode == -1266321170 && periodName.equals("r_weekly")) {
                periodStart = formatUtils.firstDayOfWeek(formatUtils.addDays(keepAccountHmActivity.startDate, KeepAccountSwipeCallback.this.swipeDirection * 7, "yyyyMMdd"));
            } else {
                periodStart = formatUtils.addDays(keepAccountHmActivity.startDate, KeepAccountSwipeCallback.this.swipeDirection * daysBetween, "yyyyMMdd");
            }
            keepAccountHmActivity.startDate = periodStart;
            // The end is shifted by the same period kind as found before the start was moved
            int periodEnd;
            if (hashCode == -591485632 && periodName.equals("r_monthly")) {
                periodEnd = formatUtils.lastDayOfMonth(formatUtils.addMonths(keepAccountHmActivity.endDate, KeepAccountSwipeCallback.this.swipeDirection, "yyyyMMdd"));
            } else if (hashCode == -1209175305 && periodName.equals("r_yearly")) {
                periodEnd = formatUtils.lastDayOfYear(formatUtils.addMonths(keepAccountHmActivity.endDate, KeepAccountSwipeCallback.this.swipeDirection * 12, "yyyyMMdd"));
            } else if (hashCode == -1266321170 && periodName.equals("r_weekly")) {
                periodEnd = formatUtils.lastDayOfWeek(formatUtils.addDays(keepAccountHmActivity.endDate, KeepAccountSwipeCallback.this.swipeDirection * 7, "yyyyMMdd"));
            } else {
                periodEnd = formatUtils.addDays(keepAccountHmActivity.endDate, KeepAccountSwipeCallback.this.swipeDirection * daysBetween, "yyyyMMdd");
            }
            keepAccountHmActivity.endDate = periodEnd;
            // Runs only after both dates are written, so the refresh sees the whole new range.
            KeepAccountSwipeCallback.this.activity.refreshData();
            return Unit.INSTANCE;
        }
    }

}
