/*
 * Swipe handler for the report list that moves the report's date range one period forward or back.
 * Method b is called during the swipe with the horizontal offset and stores a direction in
 * swipeDirection. Method d launches ReportSwipeCoroutine, which reads that field, rewrites the
 * activity's startDate and endDate and calls refreshReport. The shared field is the only link
 * between the two, so the last offset seen by b decides the move; a and c do nothing. Dates are
 * ints handled by Formatting.FormatUtils with the yyyyMMdd pattern.
 */
package app.ui.handlers;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import a2.Unit;
import a2.m.Continuation;
import a2.m.j.a.DebugMetadata;
import a2.m.j.a.SuspendLambda;
import a2.p.b.Function2;
import a2.p.c.Intrinsics;
import io.jalnevik.moneyio.ui.ReportAccountActivity;
import app.format.Formatting;

public final class ReportSwipeCallback2 implements z1.b.a.c.a.j.b {
    /**
     * 1 moves forward, -1 moves back, and 0 follows an offset of exactly zero; the value scales
     * every shift below, so with 0 each bound is shifted by zero before any snapping.
     */
    public int swipeDirection;
    public final ReportAccountActivity activity;

    public ReportSwipeCallback2(ReportAccountActivity reportAccountActivity) {
        this.activity = reportAccountActivity;
    }

    @Override
    public void a(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void c(RecyclerView.ViewHolder viewHolder, int i) {
    }

    // swiping left moves to the next period, swiping right to the previous one
    @Override
    public void b(Canvas canvas, RecyclerView.ViewHolder viewHolder, float f, float f2, boolean z) {
        // A negative offset gives 1 and a positive one gives -1.
        this.swipeDirection = f < ((float) 0) ? 1 : f > ((float) 0) ? -1 : 0;
    }

    /**
     * Inner class, so the body reads the listener's activity and swipeDirection at the moment it
     * runs, not when it is created.
     */
    @DebugMetadata(c = "io.jalnevik.moneyio.ui.ReportAccountActivity$setupListener$4$onItemSwiped$1", f = "ReportAccountActivity.kt", l = {}, m = "invokeSuspend")
    public final class ReportSwipeCoroutine extends SuspendLambda implements Function2 {

        @Override
        public final Object u(Object obj, Object obj2) {
            // Creates a fresh coroutine through c and runs its body with Unit.
            return ((ReportSwipeCoroutine) (Continuation) c(obj, (Continuation) obj2)).e(Unit.INSTANCE);
        }

        @Override
        public final Continuation<Unit> c(Object obj, Continuation<?> continuation) {
            Intrinsics.e(continuation, "completion");
            return (Continuation<Unit>) (Continuation) new ReportSwipeCoroutine(continuation);
        }

        @Override
        public final Object e(Object obj) {
            z1.d.b.b.c0.d.B0(obj);
            // The span and the period name both come from the old bounds and are read before
            // either bound is overwritten, so the end bound is computed for the same period as the
            // start.
            int daysBetween = Formatting.FormatUtils.daysBetween(ReportSwipeCallback2.this.activity.startDate, ReportSwipeCallback2.this.activity.endDate);
            Formatting.FormatUtils formatUtils = Formatting.FormatUtils;
            ReportAccountActivity reportAccountActivity = ReportSwipeCallback2.this.activity;
            String periodName = formatUtils.periodName(reportAccountActivity.startDate, reportAccountActivity.endDate);
            ReportAccountActivity reportAccountActivity2 = ReportSwipeCallback2.this.activity;
            int newStartDate;
            // Dispatches on the hash of the period name, and each case checks the exact text
            // again; a name with a matching hash but other text, or any name outside the three,
            // takes the day-shift fallback.
            switch (periodName.hashCode()) {
                case -1266321170:
                    if (periodName.equals("r_weekly")) {
                        Formatting.FormatUtils formatUtils2 = Formatting.FormatUtils;
                        ReportSwipeCallback2 reportSwipeCallback2 = ReportSwipeCallback2.this;
                        // Weekly: shift 7 days per unit of direction, then snap with
                        // firstDayOfWeek.
                        newStartDate = formatUtils2.firstDayOfWeek(Formatting.FormatUtils.addDays(reportSwipeCallback2.activity.startDate, reportSwipeCallback2.swipeDirection * 7, "yyyyMMdd"));
                        break;
                    }
                    // Fallback: shift by the span itself. If daysBetween returns 10 and
                    // swipeDirection is -1, addDays gets -10 and the start moves ten days back.
                    newStartDate = Formatting.FormatUtils.addDays(ReportSwipeCallback2.this.activity.startDate, daysBetween * ReportSwipeCallback2.this.swipeDirection, "yyyyMMdd");
                    break;
                case -1209175305:
                    if (periodName.equals("r_yearly")) {
                        Formatting.FormatUtils formatUtils3 = Formatting.FormatUtils;
                        ReportSwipeCallback2 reportSwipeCallback22 = ReportSwipeCallback2.this;
                        // Yearly: shift twelve months per unit of direction, then snap with
                        // firstDayOfYear.
                        newStartDate = formatUtils3.firstDayOfYear(Formatting.FormatUtils.addMonths(reportSwipeCallback22.activity.startDate, reportSwipeCallback22.swipeDirection * 12, "yyyyMMdd"));
                        break;
                    }
                    newStartDate = Formatting.FormatUtils.addDays(ReportSwipeCallback2.this.activity.startDate, daysBetween * ReportSwipeCallback2.this.swipeDirection, "yyyyMMdd");
                    break;
                case -591485632:
                    if (periodName.equals("r_monthly")) {
                        Formatting.FormatUtils formatUtils4 = Formatting.FormatUtils;
                        ReportSwipeCallback2 reportSwipeCallback23 = ReportSwipeCallback2.this;
                        // Monthly: shift one month per unit of direction, then snap with
                        // firstDayOfMonth.
                        newStartDate = formatUtils4.firstDayOfMonth(Formatting.FormatUtils.addMonths(reportSwipeCallback23.activity.startDate, reportSwipeCallback23.swipeDirection, "yyyyMMdd"));
                        break;
                    }
                    newStartDate = Formatting.FormatUtils.addDays(ReportSwipeCallback2.this.activity.startDate, daysBetween * ReportSwipeCallback2.this.swipeDirection, "yyyyMMdd");
                    break;
                default:
                    newStartDate = Formatting.FormatUtils.addDays(ReportSwipeCallback2.this.activity.startDate, daysBetween * ReportSwipeCallback2.this.swipeDirection, "yyyyMMdd");
                    break;
            }
            // The new start is stored before the end is computed; the end switch reads only
            // endDate, so this order does not change its result.
            reportAccountActivity2.startDate = newStartDate;
            ReportAccountActivity reportAccountActivity4 = ReportSwipeCallback2.this.activity;
            int newEndDate;
            switch (periodName.hashCode()) {
                case -1266321170:
                    if (periodName.equals("r_weekly")) {
                        Formatting.FormatUtils formatUtils6 = Formatting.FormatUtils;
                        ReportSwipeCallback2 reportSwipeCallback24 = ReportSwipeCallback2.this;
                        // The end bound mirrors the start: the same shift, snapped with the
                        // matching lastDayOf method.
                        newEndDate = formatUtils6.lastDayOfWeek(Formatting.FormatUtils.addDays(reportSwipeCallback24.activity.endDate, reportSwipeCallback24.swipeDirection * 7, "yyyyMMdd"));
                        break;
                    }
                    newEndDate = Formatting.FormatUtils.addDays(ReportSwipeCallback2.this.activity.endDate, daysBetween * ReportSwipeCallback2.this.swipeDirection, "yyyyMMdd");
                    break;
                case -1209175305:
                    if (periodName.equals("r_yearly")) {
                        Formatting.FormatUtils formatUtils7 = Formatting.FormatUtils;
                        ReportSwipeCallback2 reportSwipeCallback25 = ReportSwipeCallback2.this;
                        newEndDate = formatUtils7.lastDayOfYear(Formatting.FormatUtils.addMonths(reportSwipeCallback25.activity.endDate, reportSwipeCallback25.swipeDirection * 12, "yyyyMMdd"));
                        break;
                    }
                    newEndDate = Formatting.FormatUtils.addDays(ReportSwipeCallback2.this.activity.endDate, daysBetween * ReportSwipeCallback2.this.swipeDirection, "yyyyMMdd");
                    break;
                case -591485632:
                    if (periodName.equals("r_monthly")) {
                        Formatting.FormatUtils formatUtils8 = Formatting.FormatUtils;
                        ReportSwipeCallback2 reportSwipeCallback26 = ReportSwipeCallback2.this;
                        newEndDate = formatUtils8.lastDayOfMonth(Formatting.FormatUtils.addMonths(reportSwipeCallback26.activity.endDate, reportSwipeCallback26.swipeDirection, "yyyyMMdd"));
                        break;
                    }
                    newEndDate = Formatting.FormatUtils.addDays(ReportSwipeCallback2.this.activity.endDate, daysBetween * ReportSwipeCallback2.this.swipeDirection, "yyyyMMdd");
                    break;
                default:
                    newEndDate = Formatting.FormatUtils.addDays(ReportSwipeCallback2.this.activity.endDate, daysBetween * ReportSwipeCallback2.this.swipeDirection, "yyyyMMdd");
                    break;
            }
            reportAccountActivity4.endDate = newEndDate;
            // The report reloads only after both bounds are written, so it never reads a new start
            // paired with an old end.
            ReportSwipeCallback2.this.activity.refreshReport();
            return Unit.INSTANCE;
        }

        public ReportSwipeCoroutine(Continuation continuation) {
            super(2, continuation);
        }
    }

    @Override
    public void d(RecyclerView.ViewHolder viewHolder, int i) {
        // Each completed swipe starts a new coroutine with a null completion.
        z1.d.b.b.c0.d.P(w1.a.i1.g, w1.a.v0.a(), null, new ReportSwipeCoroutine(null), 2, null);
    }
}
