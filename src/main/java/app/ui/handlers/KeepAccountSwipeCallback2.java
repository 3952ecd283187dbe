/*
 * Moves KeepAccountActivity's period one step back or forward after a swipe. Method b records the
 * sign of the horizontal offset in swipeDirection. Method d launches SwipeAdjustCoroutine, which
 * reads that field, shifts periodStart and periodEnd together, and calls refresh. Weekly, monthly
 * and yearly periods move by one calendar unit and snap to its bounds; any other period moves by
 * its day span. Method d relies on b having run first; otherwise it uses whatever direction was
 * last stored, which starts at 0.
 */
package app.ui.handlers;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import io.jalnevik.moneyio.ui.KeepAccountActivity;

import app.format.Formatting;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;


public final class KeepAccountSwipeCallback2 implements z1.b.a.c.a.j.b {
    /**
     * Shared between b and the coroutine: 1 for a negative offset, -1 for a positive one, and 0
     * for none.
     */
    public int swipeDirection;
    public final KeepAccountActivity activity;

    public KeepAccountSwipeCallback2(KeepAccountActivity keepAccountActivity) {
        this.activity = keepAccountActivity;
    }

    @Override
    public void a(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void b(Canvas canvas, RecyclerView.ViewHolder viewHolder, float f, float f2, boolean z) {
        // For example, an offset of -250.0 stores 1, so the next shift moves the period forward;
        // an offset of 80.0 stores -1 and moves it back.
        double dx = f;
        this.swipeDirection = dx < 0.0d ? 1 : dx > 0.0d ? -1 : 0;
    }

    @Override
    public void c(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void d(RecyclerView.ViewHolder viewHolder, int i) {
        // Only the coroutine does the work; the view holder and position passed here are not used.
        z1.d.b.b.c0.d.P(w1.a.i1.g, w1.a.v0.a(), null, new SwipeAdjustCoroutine(null), 2, null);
    }

    @DebugMetadata(c = "io.jalnevik.moneyio.ui.KeepAccountActivity$setupListener$8$onItemSwiped$1", f = "KeepAccountActivity.kt", l = {}, m = "invokeSuspend")
    public final class SwipeAdjustCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        public SwipeAdjustCoroutine(Continuation continuation) {
            super(2, continuation);
        }

        // create and invoke follow the SuspendLambda pattern: invoke builds a fresh instance with
        // the given completion and runs its body at once with Unit.
        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            Intrinsics.checkNotNullParameter(continuation, "completion");
            return (Continuation<Unit>) (Continuation) new SwipeAdjustCoroutine(continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Continuation completion = (Continuation) obj2;
            Intrinsics.checkNotNullParameter(completion, "completion");
            return new SwipeAdjustCoroutine(completion).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            z1.d.b.b.c0.d.B0(obj);
            Formatting.FormatUtils formatUtils = Formatting.FormatUtils;
            KeepAccountActivity keepAccountActivity = KeepAccountSwipeCallback2.this.activity;
            // The span and period name are both taken from the old bounds before either bound
            // changes, so start and end are shifted with the same values.
            int daysBetween = formatUtils.daysBetween(keepAccountActivity.periodStart, keepAccountActivity.periodEnd);
            Formatting.FormatUtils formatUtils2 = Formatting.FormatUtils;
            KeepAccountActivity keepAccountActivity2 = KeepAccountSwipeCallback2.this.activity;
            String periodName = formatUtils2.periodName(keepAccountActivity2.periodStart, keepAccountActivity2.periodEnd);
            KeepAccountActivity keepAccountActivity3 = KeepAccountSwipeCallback2.this.activity;
            int start;
            Formatting.FormatUtils startUtils = Formatting.FormatUtils;
            KeepAccountSwipeCallback2 callback = KeepAccountSwipeCallback2.this;
            // The switch selects by period name. The equals checks guard against other names
            // sharing a hash; those names fall back to the day-span shift.
            switch (periodName.hashCode()) {
                case -1266321170:
                    if (periodName.equals("r_weekly")) {
                        // Weekly: move 7 days per direction step, then snap to the first day of
                        // that week. The end side mirrors this with lastDayOfWeek.
                        start = startUtils.firstDayOfWeek(startUtils.addDays(callback.activity.periodStart, callback.swipeDirection * 7, "yyyyMMdd"));
                    } else {
                        // Custom span: move by direction times daysBetween days. For example, if
                        // daysBetween returns 10 and the direction is -1, addDays gets -10 for
                        // both bounds; with direction 0 it gets 0.
                        start = startUtils.addDays(callback.activity.periodStart, callback.swipeDirection * daysBetween, "yyyyMMdd");
                    }
                    break;
                case -1209175305:
                    if (periodName.equals("r_yearly")) {
                        // Yearly: move 12 months per step, then snap to the first day of the year.
                        start = startUtils.firstDayOfYear(startUtils.addMonths(callback.activity.periodStart, callback.swipeDirection * 12, "yyyyMMdd"));
                    } else {
                        start = startUtils.addDays(callback.activity.periodStart, callback.swipeDirection * daysBetween, "yyyyMMdd");
                    }
                    break;
                case -591485632:
                    if (periodName.equals("r_monthly")) {
                        // Monthly: move one month per step, then snap to the first day of the
                        // month, so a period that started mid-month begins on the 1st after a
                        // swipe.
                        start = startUtils.firstDayOfMonth(startUtils.addMonths(callback.activity.periodStart, callback.swipeDirection, "yyyyMMdd"));
                    } else {
                        start = startUtils.addDays(callback.activity.periodStart, callback.swipeDirection * daysBetween, "yyyyMMdd");
                    }
                    break;
                default:
                    start = startUtils.addDays(callback.activity.periodStart, callback.swipeDirection * daysBetween, "yyyyMMdd");
                    break;
            }
            keepAccountActivity3.periodStart = start;
            KeepAccountActivity keepAccountActivity4 = KeepAccountSwipeCallback2.this.activity;
            int end;
            Formatting.FormatUtils endUtils = Formatting.FormatUtils;
            KeepAccountSwipeCallback2 callback2 = KeepAccountSwipeCallback2.this;
            // The end follows the same choice as the start, so both bounds stay in the same unit;
            // only the snap helper differs.
            switch (periodName.hashCode()) {
                case -1266321170:
                    if (periodName.equals("r_weekly")) {
                        end = endUtils.lastDayOfWeek(endUtils.addDays(callback2.activity.periodEnd, callback2.swipeDirection * 7, "yyyyMMdd"));
                    } else {
                        end = endUtils.addDays(callback2.activity.periodEnd, callback2.swipeDirection * daysBetween, "yyyyMMdd");
                    }
                    break;
                case -1209175305:
                    if (periodName.equals("r_yearly")) {
                        end = endUtils.lastDayOfYear(endUtils.addMonths(callback2.activity.periodEnd, callback2.swipeDirection * 12, "yyyyMMdd"));
                    } else {
                        end = endUtils.addDays(callback2.activity.periodEnd, callback2.swipeDirection * daysBetween, "yyyyMMdd");
                    }
                    break;
                case -591485632:
                    if (periodName.equals("r_monthly")) {
                        end = endUtils.lastDayOfMonth(endUtils.addMonths(callback2.activity.periodEnd, callback2.swipeDirection, "yyyyMMdd"));
                    } else {
                        end = endUtils.addDays(callback2.activity.periodEnd, callback2.swipeDirection * daysBetween, "yyyyMMdd");
                    }
                    break;
                default:
                    end = endUtils.addDays(callback2.activity.periodEnd, callback2.swipeDirection * daysBetween, "yyyyMMdd");
                    break;
            }
            keepAccountActivity4.periodEnd = end;
            // refresh runs only after both bounds are stored, so it sees the complete new period.
            KeepAccountSwipeCallback2.this.activity.refresh();
            return Unit.INSTANCE;
        }
    }
}
