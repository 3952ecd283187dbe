/*
 * Moves InvoiceHmActivity's startDate and endDate by one period in the direction of the latest
 * horizontal drag. b keeps only the sign of the drag offset in swipeDirection, and d hands a new
 * InvoiceSwipeUpdateTask to P together with w1.a.i1.g and w1.a.v0.a(). When the task's
 * invokeSuspend runs, it derives the period kind and day span from the current dates, computes a
 * new start and end, writes both back and calls reloadData. Since the task reads swipeDirection
 * only then, it uses whatever value b stored last.
 */
package app.ui.handlers;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import app.format.Formatting;

import io.jalnevik.moneyio.ui.InvoiceHmActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class InvoiceSwipeCallback implements z1.b.a.c.a.j.b {
    public final InvoiceHmActivity activity;
    /**
     * Holds 1, -1 or 0 as set by b; every shift in the task is multiplied by it.
     */
    public int swipeDirection;

    public InvoiceSwipeCallback(InvoiceHmActivity hmActivity) {
        this.activity = hmActivity;
    }

    /**
     * This method and c do nothing; only b and d act.
     */
    @Override
    public void a(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void b(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        // Negative dX, a drag to the left, gives 1 and so positive shift amounts; positive dX
        // gives -1; zero gives 0, which makes every shift amount 0.
        this.swipeDirection = (dX < 0.0d) ? 1 : (dX > 0.0d) ? -1 : 0;
    }

    @Override
    public void c(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void d(RecyclerView.ViewHolder viewHolder, int i) {
        // Each call builds a fresh task, which keeps no state of its own and reads the dates and
        // direction from this object and the activity.
        z1.d.b.b.c0.d.P(w1.a.i1.g, w1.a.v0.a(), null, new InvoiceSwipeUpdateTask(null), 2, null);
    }

    // Shifts the shown period one step in the swipe direction and reloads
    @DebugMetadata(
            c = "io.jalnevik.moneyio.ui.InvoiceHmActivity$setupListener$6$onItemSwiped$1",
            f = "InvoiceHmActivity.kt",
            l = {},
            m = "invokeSuspend"
    )
    final class InvoiceSwipeUpdateTask extends SuspendLambda implements Function2<Object, Object, Object> {
        public InvoiceSwipeUpdateTask(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation) new InvoiceSwipeUpdateTask((Continuation) completion);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // Builds a task through create and runs invokeSuspend straight away with Unit as the
            // result.
            return ((InvoiceSwipeUpdateTask) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // Ranges that periodName does not call weekly, monthly or yearly move by this span
            // times the direction; if daysBetween gives 10 and the direction is -1, both ends move
            // by -10 days.
            int days = Formatting.FormatUtils.daysBetween(activity.startDate, activity.endDate);
            String period = Formatting.FormatUtils.periodName(activity.startDate, activity.endDate);
            InvoiceHmActivity invoiceHmActivity = activity;
            int newStart;
            // The equals check after each hash case keeps another string with the same hash out of
            // the named branch; such a string takes the plain day shift.
            switch (period.hashCode()) {
                case -1209175305: // "r_yearly"
                    if (period.equals("r_yearly")) {
                        // A yearly range moves 12 months per step, so direction -1 gives -12, and
                        // the result is snapped with firstDayOfYear.
                        newStart = Formatting.FormatUtils.firstDayOfYear(
                                Formatting.FormatUtils.addMonths(activity.startDate, 12 * swipeDirection, "yyyyMMdd"));
                    } else {
                        newStart = Formatting.FormatUtils.addDays(activity.startDate, days * swipeDirection, "yyyyMMdd");
                    }
                    break;
                case -1266321170: // "r_weekly"
                    if (period.equals("r_weekly")) {
                        // A weekly range moves 7 days per step and is snapped with firstDayOfWeek.
                        newStart = Formatting.FormatUtils.firstDayOfWeek(
                                Formatting.FormatUtils.addDays(activity.startDate, 7 * swipeDirection, "yyyyMMdd"));
                    } else {
                        newStart = Formatting.FormatUtils.addDays(activity.startDate, days * swipeDirection, "yyyyMMdd");
                    }
                    break;
                case -591485632: // "r_monthly"
                    if (period.equals("r_monthly")) {
                        // A monthly range moves one month per step and is snapped with
                        // firstDayOfMonth.
                        newStart = Formatting.FormatUtils.firstDayOfMonth(
                                Formatting.FormatUtils.addMonths(activity.startDate, swipeDirection, "yyyyMMdd"));
                    } else {
                        newStart = Formatting.FormatUtils.addDays(activity.startDate, days * swipeDirection, "yyyyMMdd");
                    }
                    break;
                default:
                    newStart = Formatting.FormatUtils.addDays(activity.startDate, days * swipeDirection, "yyyyMMdd");
                    break;
            }

            // Writing startDate first does not affect the end, whose cases read only endDate,
            // days, period and swipeDirection.
            invoiceHmActivity.startDate = newStart;
            InvoiceHmActivity invoiceHmActivity2 = activity;
            int newEnd;
            switch (period.hashCode()) {
                case -1209175305: // "r_yearly"
                    if (period.equals("r_yearly")) {
                        // Each end case mirrors its start case, using the lastDayOf helper in
                        // place of firstDayOf.
                        newEnd = Formatting.FormatUtils.lastDayOfYear(Formatting.FormatUtils.addMonths(activity.endDate,
                                12 * swipeDirection, "yyyyMMdd"));
                    } else {
                        newEnd = Formatting.FormatUtils.addDays(activity.endDate, days * swipeDirection, "yyyyMMdd");
                    }
                    break;
                case -1266321170: // "r_weekly"
                    if (period.equals("r_weekly")) {
                        newEnd = Formatting.FormatUtils.lastDayOfWeek(
                                Formatting.FormatUtils.addDays(activity.endDate, 7 * swipeDirection, "yyyyMMdd"));
                    } else {
                        newEnd = Formatting.FormatUtils.addDays(activity.endDate, days * swipeDirection, "yyyyMMdd");
                    }
                    break;
                case -591485632: // "r_monthly"
                    if (period.equals("r_monthly")) {
                        newEnd = Formatting.FormatUtils.lastDayOfMonth(Formatting.FormatUtils.addMonths(activity.endDate, swipeDirection, "yyyyMMdd"));
                    } else {
                        newEnd = Formatting.FormatUtils.addDays(activity.endDate, days * swipeDirection, "yyyyMMdd");
                    }
                    break;
                default:
                    newEnd = Formatting.FormatUtils.addDays(activity.endDate, days * swipeDirection, "yyyyMMdd");
                    break;
            }

            invoiceHmActivity2.endDate = newEnd;
            // reloadData is called only once both new dates are stored.
            activity.reloadData();
            return Unit.INSTANCE;
        }
    }
}
