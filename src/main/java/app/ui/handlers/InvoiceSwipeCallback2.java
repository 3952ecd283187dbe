/*
 * Moves the invoice screen's date range one period back or forward when a list item is swiped.
 * Method b turns the swipe's horizontal offset dX into dragDirection, and d, called when the swipe
 * is done, starts SwipeUpdateTask. That task reads dragDirection and the activity's current
 * startDate and endDate, works out the period code and length of the range, and writes shifted
 * dates back to the activity. Monthly, yearly and weekly ranges move by calendar steps and snap to
 * period boundaries; any other range moves by its own length in days. The activity is refreshed
 * last.
 */
package app.ui.handlers;

import android.graphics.Canvas;
import androidx.recyclerview.widget.RecyclerView;
import app.format.Formatting;
import io.jalnevik.moneyio.ui.InvoiceActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class InvoiceSwipeCallback2 implements z1.b.a.c.a.j.b {
    /**
     * Holds 1, -1 or 0 as set by b; SwipeUpdateTask multiplies every period step by it, so the
     * value last stored before the task runs decides the direction.
     */
    public int dragDirection;
    public final InvoiceActivity activity;

    @Override // z1.b.a.c.a.j.b
    public void a(RecyclerView.ViewHolder viewHolder, int actionState) {
    }

    /**
     * dX below zero stores 1, above zero -1, exactly zero 0; a NaN dX also stores 0 because the
     * inner comparison yields -1, which is not positive.
     */
    @Override // z1.b.a.c.a.j.b
    public void b(Canvas c, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        // A left swipe steps forward one period, a right swipe steps back.
        this.dragDirection = dX < 0.0f ? 1 : ((dX > 0.0f ? 1 : (dX == 0.0f ? 0 : -1)) > 0 ? -1 : 0);
    }

    @Override // z1.b.a.c.a.j.b
    public void c(RecyclerView.ViewHolder viewHolder, int defaultColor) {
    }

    /**
     * No date math happens here: the task it starts reads dragDirection only when it runs.
     */
    @Override // z1.b.a.c.a.j.b
    public void d(RecyclerView.ViewHolder viewHolder, int defaultColor) {
        z1.d.b.b.c0.d.P(w1.a.i1.g, w1.a.v0.a(), null, new SwipeUpdateTask(null), 2, null);
    }

    /**
     * create and invoke each build a fresh instance, which then runs invokeSuspend to do the
     * actual shift.
     */
    @DebugMetadata(c = "io.jalnevik.moneyio.ui.InvoiceActivity$setupListener$7$onItemSwiped$1", f = "InvoiceActivity.kt", l = {}, m = "invokeSuspend")
    private final class SwipeUpdateTask extends SuspendLambda implements Function2<Object, Object, Object> {

        SwipeUpdateTask(Continuation continuation) {
            super(2, continuation);
        }

        @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            a2.p.c.j.e(completion, "completion");
            return (Continuation<Unit>) (Continuation) new SwipeUpdateTask(completion);
        }

        @Override // kotlin.jvm.functions.Function2
        public final Object invoke(Object obj, Object obj2) {
            Continuation completion = (Continuation) obj2;
            a2.p.c.j.e(completion, "completion");
            return new SwipeUpdateTask(completion).invokeSuspend(Unit.INSTANCE);
        }

        // With dragDirection 0 nothing moves, but monthly, yearly and weekly ranges are still
        // snapped to their period boundaries.
        @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
        public final Object invokeSuspend(Object obj) {
            int newStart;
            int newEnd;
            z1.d.b.b.c0.d.B0(obj);
            Formatting.FormatUtils formatUtils2 = Formatting.FormatUtils;
            InvoiceSwipeCallback2 outer = InvoiceSwipeCallback2.this;
            // Length and period code come from the range before either date is changed, so the
            // start and end shifts use identical inputs.
            int durationDays = formatUtils2.daysBetween(outer.activity.startDate, outer.activity.endDate);
            Formatting.FormatUtils formatUtils3 = Formatting.FormatUtils;
            InvoiceSwipeCallback2 outer2 = InvoiceSwipeCallback2.this;
            String periodCode = formatUtils3.periodName(outer2.activity.startDate, outer2.activity.endDate);
            InvoiceActivity invoiceActivity = InvoiceSwipeCallback2.this.activity;
            // Each hash test is confirmed by equals, so only r_monthly, r_yearly and r_weekly pick
            // their own branches; every other code falls back to dragDirection × durationDays
            // days.
            int hashCode = periodCode.hashCode();
            if (hashCode != -1266321170) {
                if (hashCode != -1209175305) {
                    if (hashCode == -591485632 && periodCode.equals("r_monthly")) {
                        Formatting.FormatUtils formatUtils4 = Formatting.FormatUtils;
                        InvoiceSwipeCallback2 outer3 = InvoiceSwipeCallback2.this;
                        // Monthly start: add dragDirection months, then snap to the first day of
                        // that month; dates are passed with the yyyyMMdd pattern.
                        newStart = formatUtils4.firstDayOfMonth(formatUtils4.addMonths(outer3.activity.startDate, outer3.dragDirection, "yyyyMMdd"));
                    } else {
                        Formatting.FormatUtils formatUtils5 = Formatting.FormatUtils;
                        InvoiceSwipeCallback2 outer4 = InvoiceSwipeCallback2.this;
                        newStart = formatUtils5.addDays(outer4.activity.startDate, outer4.dragDirection * durationDays, "yyyyMMdd");
                    }
                } else if (periodCode.equals("r_yearly")) {
                    Formatting.FormatUtils formatUtils6 = Formatting.FormatUtils;
                    InvoiceSwipeCallback2 outer5 = InvoiceSwipeCallback2.this;
                    // Yearly start: move 12 months per step, then snap to the first day of that
                    // year.
                    newStart = formatUtils6.firstDayOfYear(formatUtils6.addMonths(outer5.activity.startDate, outer5.dragDirection * 12, "yyyyMMdd"));
                } else {
                    Formatting.FormatUtils formatUtils7 = Formatting.FormatUtils;
                    InvoiceSwipeCallback2 outer6 = InvoiceSwipeCallback2.this;
                    newStart = formatUtils7.addDays(outer6.activity.startDate, outer6.dragDirection * durationDays, "yyyyMMdd");
                }
            } else if (periodCode.equals("r_weekly")) {
                Formatting.FormatUtils formatUtils8 = Formatting.FormatUtils;
                InvoiceSwipeCallback2 outer7 = InvoiceSwipeCallback2.this;
                // Weekly start: move 7 days per step, then snap with firstDayOfWeek.
                newStart = formatUtils8.firstDayOfWeek(formatUtils8.addDays(outer7.activity.startDate, outer7.dragDirection * 7, "yyyyMMdd"));
            } else {
                Formatting.FormatUtils formatUtils9 = Formatting.FormatUtils;
                InvoiceSwipeCallback2 outer8 = InvoiceSwipeCallback2.this;
                // Custom ranges keep their length: if daysBetween gives 10 and dragDirection is
                // -1, start and end both move back 10 days.
                newStart = formatUtils9.addDays(outer8.activity.startDate, outer8.dragDirection * durationDays, "yyyyMMdd");
            }
            // startDate is written before the end is computed; the end branches read only endDate,
            // so this order does not alter them.
            invoiceActivity.startDate = newStart;
            InvoiceActivity invoiceActivity2 = InvoiceSwipeCallback2.this.activity;
            int hashCode2 = periodCode.hashCode();
            if (hashCode2 != -1266321170) {
                if (hashCode2 != -1209175305) {
                    if (hashCode2 == -591485632 && periodCode.equals("r_monthly")) {
                        Formatting.FormatUtils formatUtils10 = Formatting.FormatUtils;
                        InvoiceSwipeCallback2 outer9 = InvoiceSwipeCallback2.this;
                        // The end snaps to the last day of its shifted period, pairing with the
                        // first-day snap applied to the start.
                        newEnd = formatUtils10.lastDayOfMonth(formatUtils10.addMonths(outer9.activity.endDate, outer9.dragDirection, "yyyyMMdd"));
                    } else {
                        Formatting.FormatUtils formatUtils11 = Formatting.FormatUtils;
                        InvoiceSwipeCallback2 outer10 = InvoiceSwipeCallback2.this;
                        newEnd = formatUtils11.addDays(outer10.activity.endDate, outer10.dragDirection * durationDays, "yyyyMMdd");
                    }
                } else if (periodCode.equals("r_yearly")) {
                    Formatting.FormatUtils formatUtils12 = Formatting.FormatUtils;
                    InvoiceSwipeCallback2 outer11 = InvoiceSwipeCallback2.this;
                    newEnd = formatUtils12.lastDayOfYear(formatUtils12.addMonths(outer11.activity.endDate, outer11.dragDirection * 12, "yyyyMMdd"));
                } else {
                    Formatting.FormatUtils formatUtils13 = Formatting.FormatUtils;
                    InvoiceSwipeCallback2 outer12 = InvoiceSwipeCallback2.this;
                    newEnd = formatUtils13.addDays(outer12.activity.endDate, outer12.dragDirection * durationDays, "yyyyMMdd");
                }
            } else if (periodCode.equals("r_weekly")) {
                Formatting.FormatUtils formatUtils14 = Formatting.FormatUtils;
                InvoiceSwipeCallback2 outer13 = InvoiceSwipeCallback2.this;
                newEnd = formatUtils14.lastDayOfWeek(formatUtils14.addDays(outer13.activity.endDate, outer13.dragDirection * 7, "yyyyMMdd"));
            } else {
                Formatting.FormatUtils formatUtils15 = Formatting.FormatUtils;
                InvoiceSwipeCallback2 outer14 = InvoiceSwipeCallback2.this;
                newEnd = formatUtils15.addDays(outer14.activity.endDate, outer14.dragDirection * durationDays, "yyyyMMdd");
            }
            invoiceActivity2.endDate = newEnd;
            // refresh runs only after both dates are stored, so it sees the complete new range.
            InvoiceSwipeCallback2.this.activity.refresh();
            return Unit.INSTANCE;
        }
    }

    public InvoiceSwipeCallback2(InvoiceActivity activity) {
        this.activity = activity;
    }
}
