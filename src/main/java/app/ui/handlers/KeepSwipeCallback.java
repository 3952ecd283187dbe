/*
 * Turns a swipe on KeepActivity's list into a move of the shown date range by one period. b
 * records the direction from the horizontal offset while the row is dragged. d fires once the
 * swipe completes and hands off a new SwipeUpdateTask. That task shifts startDate and endDate by a
 * step that depends on the period name, then calls loadData. swipeDirection is the state shared
 * between b and the task, so the task uses the last direction b recorded.
 */
package app.ui.handlers;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import app.format.Formatting;
import io.jalnevik.moneyio.ui.KeepActivity;

public final class KeepSwipeCallback implements z1.b.a.c.a.j.b {
    public final KeepActivity activity;
    /**
     * 1 moves forward and -1 moves back. It is 0 when the last offset was zero. SwipeUpdateTask
     * reads it when it runs.
     */
    public int swipeDirection;

    // Shifts the shown period one step in the swipe direction and reloads it.
    @a2.m.j.a.e(c = "io.jalnevik.moneyio.ui.KeepActivity$setupListener$8$onItemSwiped$1", f = "KeepActivity.kt", l = {}, m = "invokeSuspend")
    public final class SwipeUpdateTask extends a2.m.j.a.h implements a2.p.b.p {

        // Builds a fresh SwipeUpdateTask bound to completion and runs its body at once with a2.k.a
        // as input.
        @Override
        public final Object u(Object scope, Object completionObject) {
            a2.m.d completion = (a2.m.d) completionObject;
            a2.p.c.j.e(completion, "completion");
            return new SwipeUpdateTask(completion).e(a2.k.a);
        }

        public SwipeUpdateTask(a2.m.d continuation) {
            super(2, continuation);
        }

        @Override
        public final a2.m.d<a2.k> c(Object scope, a2.m.d<?> continuation) {
            a2.p.c.j.e(continuation, "completion");
            return (a2.m.d<a2.k>) (a2.m.d) new SwipeUpdateTask(continuation);
        }

        @Override
        public final Object e(Object result) {
            z1.d.b.b.c0.d.B0(result);
            Formatting.FormatUtils formatUtils = Formatting.FormatUtils;
            KeepActivity activity = KeepSwipeCallback.this.activity;
            // The length and the period name are both taken from the range before it changes. The
            // end-date step below therefore uses the same values as the start-date step, even
            // though startDate has been rewritten by then.
            int daysBetween = formatUtils.daysBetween(activity.startDate, activity.endDate);
            Formatting.FormatUtils formatUtils2 = Formatting.FormatUtils;
            KeepActivity activity2 = KeepSwipeCallback.this.activity;
            String periodName = formatUtils2.periodName(activity2.startDate, activity2.endDate);
            KeepActivity activity3 = KeepSwipeCallback.this.activity;
            // The hash comparison picks a candidate branch and equals confirms it. A string with a
            // matching hash but different text falls to the day-count default.
            int hashCode = periodName.hashCode();
            int newStart;
            // Dates are ints read with the yyyyMMdd pattern passed to each Formatting call.
            if (hashCode != -1266321170) {
                if (hashCode != -1209175305) {
                    if (hashCode == -591485632 && periodName.equals("r_monthly")) {
                        Formatting.FormatUtils formatUtils3 = Formatting.FormatUtils;
                        KeepSwipeCallback keepSwipeCallback = KeepSwipeCallback.this;
                        // Monthly: moves one month per direction step, then snaps to the first day
                        // of that month.
                        newStart = formatUtils3.firstDayOfMonth(formatUtils3.addMonths(keepSwipeCallback.activity.startDate, keepSwipeCallback.swipeDirection, "yyyyMMdd"));
                    } else {
                        Formatting.FormatUtils formatUtils4 = Formatting.FormatUtils;
                        KeepSwipeCallback keepSwipeCallback2 = KeepSwipeCallback.this;
                        // Any other range moves by its own length. With daysBetween 10 and
                        // direction -1, both ends move back 10 days.
                        newStart = formatUtils4.addDays(keepSwipeCallback2.activity.startDate, keepSwipeCallback2.swipeDirection * daysBetween, "yyyyMMdd");
                    }
                } else if (periodName.equals("r_yearly")) {
                    Formatting.FormatUtils formatUtils5 = Formatting.FormatUtils;
                    KeepSwipeCallback keepSwipeCallback3 = KeepSwipeCallback.this;
                    // Yearly: moves 12 months per step, then snaps to the first day of that year.
                    newStart = formatUtils5.firstDayOfYear(formatUtils5.addMonths(keepSwipeCallback3.activity.startDate, keepSwipeCallback3.swipeDirection * 12, "yyyyMMdd"));
                } else {
                    Formatting.FormatUtils formatUtils6 = Formatting.FormatUtils;
                    KeepSwipeCallback keepSwipeCallback4 = KeepSwipeCallback.this;
                    newStart = formatUtils6.addDays(keepSwipeCallback4.activity.startDate, keepSwipeCallback4.swipeDirection * daysBetween, "yyyyMMdd");
                }
            } else if (periodName.equals("r_weekly")) {
                Formatting.FormatUtils formatUtils7 = Formatting.FormatUtils;
                KeepSwipeCallback keepSwipeCallback5 = KeepSwipeCallback.this;
                // Weekly: moves 7 days per step, then snaps to the first day of that week.
                newStart = formatUtils7.firstDayOfWeek(formatUtils7.addDays(keepSwipeCallback5.activity.startDate, keepSwipeCallback5.swipeDirection * 7, "yyyyMMdd"));
            } else {
                Formatting.FormatUtils formatUtils8 = Formatting.FormatUtils;
                KeepSwipeCallback keepSwipeCallback6 = KeepSwipeCallback.this;
                newStart = formatUtils8.addDays(keepSwipeCallback6.activity.startDate, keepSwipeCallback6.swipeDirection * daysBetween, "yyyyMMdd");
            }
            // startDate is written before newEnd is worked out. newEnd reads only endDate,
            // daysBetween, periodName and swipeDirection, so the end step is unaffected by the new
            // start.
            activity3.startDate = newStart;
            KeepActivity activity4 = KeepSwipeCallback.this.activity;
            int hashCode2 = periodName.hashCode();
            int newEnd;
            // Mirrors the start branches but snaps to the last day of the month, year or week, so
            // the range keeps covering whole periods.
            if (hashCode2 != -1266321170) {
                if (hashCode2 != -1209175305) {
                    if (hashCode2 == -591485632 && periodName.equals("r_monthly")) {
                        Formatting.FormatUtils formatUtils9 = Formatting.FormatUtils;
                        KeepSwipeCallback keepSwipeCallback7 = KeepSwipeCallback.this;
                        newEnd = formatUtils9.lastDayOfMonth(formatUtils9.addMonths(keepSwipeCallback7.activity.endDate, keepSwipeCallback7.swipeDirection, "yyyyMMdd"));
                    } else {
                        Formatting.FormatUtils formatUtils10 = Formatting.FormatUtils;
                        KeepSwipeCallback keepSwipeCallback8 = KeepSwipeCallback.this;
                        newEnd = formatUtils10.addDays(keepSwipeCallback8.activity.endDate, keepSwipeCallback8.swipeDirection * daysBetween, "yyyyMMdd");
                    }
                } else if (periodName.equals("r_yearly")) {
                    Formatting.FormatUtils formatUtils11 = Formatting.FormatUtils;
                    KeepSwipeCallback keepSwipeCallback9 = KeepSwipeCallback.this;
                    newEnd = formatUtils11.lastDayOfYear(formatUtils11.addMonths(keepSwipeCallback9.activity.endDate, keepSwipeCallback9.swipeDirection * 12, "yyyyMMdd"));
                } else {
                    Formatting.FormatUtils formatUtils12 = Formatting.FormatUtils;
                    KeepSwipeCallback keepSwipeCallback10 = KeepSwipeCallback.this;
                    newEnd = formatUtils12.addDays(keepSwipeCallback10.activity.endDate, keepSwipeCallback10.swipeDirection * daysBetween, "yyyyMMdd");
                }
            } else if (periodName.equals("r_weekly")) {
                Formatting.FormatUtils formatUtils13 = Formatting.FormatUtils;
                KeepSwipeCallback keepSwipeCallback11 = KeepSwipeCallback.this;
                newEnd = formatUtils13.lastDayOfWeek(formatUtils13.addDays(keepSwipeCallback11.activity.endDate, keepSwipeCallback11.swipeDirection * 7, "yyyyMMdd"));
            } else {
                Formatting.FormatUtils formatUtils14 = Formatting.FormatUtils;
                KeepSwipeCallback keepSwipeCallback12 = KeepSwipeCallback.this;
                newEnd = formatUtils14.addDays(keepSwipeCallback12.activity.endDate, keepSwipeCallback12.swipeDirection * daysBetween, "yyyyMMdd");
            }
            activity4.endDate = newEnd;
            // Reloads only after both ends are written, so the query sees the complete new range.
            KeepSwipeCallback.this.activity.loadData();
            return a2.k.a;
        }
    }

    /**
     * Left empty; no work happens here.
     */
    @Override // z1.b.a.c.a.j.b
    public void a(RecyclerView.ViewHolder viewHolder, int i) {
    }

    /**
     * Left empty as well.
     */
    @Override // z1.b.a.c.a.j.b
    public void c(RecyclerView.ViewHolder viewHolder, int i) {
    }

    public KeepSwipeCallback(KeepActivity keepActivity) {
        this.activity = keepActivity;
    }

    @Override // z1.b.a.c.a.j.b
    public void b(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dx, float dy, boolean active) {
        // A swipe to the left moves forward, a swipe to the right moves back.
        double offset = dx;
        // An offset of -40 gives 1, 40 gives -1 and 0 gives 0. With 0 every step is zero, but
        // weekly, monthly and yearly ranges are still snapped to their period bounds.
        this.swipeDirection = offset < 0.0 ? 1 : offset > 0.0 ? -1 : 0;
    }

    @Override // z1.b.a.c.a.j.b
    public void d(RecyclerView.ViewHolder viewHolder, int i) {
        // Hands a new SwipeUpdateTask to d.P rather than shifting the range inline. The task reads
        // swipeDirection when it runs.
        z1.d.b.b.c0.d.P(w1.a.i1.g, w1.a.v0.a(), null, new SwipeUpdateTask(null), 2, null);
    }
}
