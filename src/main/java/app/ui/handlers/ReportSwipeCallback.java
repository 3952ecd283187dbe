/*
 * Moves the report period of ReportOverviewActivity by one step when a row is swiped. b() records
 * the swipe direction from dX while the row moves, and d() hands a new ReportSwipeTask, with
 * GlobalScope, to z1.d.b.b.c0.d.P. That task shifts beginDate and endDate by the period that
 * periodName reports, then calls refresh(). swipeDirection is the only state shared between the
 * swipe callbacks and the task, so the task uses whatever value b() wrote last.
 */
package app.ui.handlers;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import app.format.Formatting;
import io.jalnevik.moneyio.ui.ReportOverviewActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.GlobalScope;

public final class ReportSwipeCallback implements z1.b.a.c.a.j.b {
   public final ReportOverviewActivity activity;
   
   /**
    * 1, -1 or 0 as set by b(); it stays 0 until b() first runs, and a 0 moves each date by zero
    * before any rounding helper is applied.
    */
   public int swipeDirection;
   
   @DebugMetadata(c = "io.jalnevik.moneyio.ui.ReportOverviewActivity$setupListener$13$onItemSwiped$1", f = "ReportOverviewActivity.kt", l = {}, m = "invokeSuspend")
   public final class ReportSwipeTask extends SuspendLambda implements Function2<Object, Object, Object> {
      public ReportSwipeTask(Continuation completion) {
         super(2, completion);
      }

      @Override
      public final Object invoke(Object value, Object continuation) {
         Continuation completion = (Continuation)continuation;
         Intrinsics.checkNotNullParameter(completion, "completion");
         // invoke builds a new task for the given completion and runs its body at once.
         return new ReportSwipeTask(completion).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
         Intrinsics.checkNotNullParameter(completion, "completion");
         return (Continuation<Unit>)(Continuation)new ReportSwipeTask(completion);
      }

      @Override
      public final Object invokeSuspend(Object result) {
         z1.d.b.b.c0.d.B0(result);
         ReportSwipeCallback reportSwipeCallback = ReportSwipeCallback.this;
         Formatting.FormatUtils formatUtils = Formatting.FormatUtils;
         // i and str are read before beginDate is overwritten, so both ends shift by the same
         // period of the original range. Example: for a range that is not a named period, where
         // daysBetween gives 7, a swipeDirection of -1 moves both dates back 7 days.
         int i = formatUtils.daysBetween(reportSwipeCallback.activity.beginDate, reportSwipeCallback.activity.endDate);
         String str = formatUtils.periodName(reportSwipeCallback.activity.beginDate, reportSwipeCallback.activity.endDate);
         // shift the range by one whole period; custom ranges move by their own length in days
         ReportOverviewActivity reportOverviewActivity = reportSwipeCallback.activity;
         // The hashCode test only narrows the choice; equals confirms the name, and any other
         // name, or a matching hash with different text, falls back to the day-count shift.
         int j = str.hashCode();
         int start;
         if (j != -1266321170) {
            if (j != -1209175305) {
               // Monthly and yearly ranges step by whole months (1 or 12 per swipe) and the result
               // then goes through firstDayOfMonth or firstDayOfYear; weekly ranges step by 7 days
               // and go through firstDayOfWeek.
               if (j == -591485632 && str.equals("r_monthly")) {
                  start = formatUtils.firstDayOfMonth(formatUtils.addMonths(reportSwipeCallback.activity.beginDate, reportSwipeCallback.swipeDirection, "yyyyMMdd"));
               } else {
                  start = formatUtils.addDays(reportSwipeCallback.activity.beginDate, reportSwipeCallback.swipeDirection * i, "yyyyMMdd");
               } 
            } else if (str.equals("r_yearly")) {
               start = formatUtils.firstDayOfYear(formatUtils.addMonths(reportSwipeCallback.activity.beginDate, reportSwipeCallback.swipeDirection * 12, "yyyyMMdd"));
            } else {
               start = formatUtils.addDays(reportSwipeCallback.activity.beginDate, reportSwipeCallback.swipeDirection * i, "yyyyMMdd");
            } 
         } else if (str.equals("r_weekly")) {
            start = formatUtils.firstDayOfWeek(formatUtils.addDays(reportSwipeCallback.activity.beginDate, reportSwipeCallback.swipeDirection * 7, "yyyyMMdd"));
         } else {
            start = formatUtils.addDays(reportSwipeCallback.activity.beginDate, reportSwipeCallback.swipeDirection * i, "yyyyMMdd");
         } 
         reportOverviewActivity.beginDate = start;
         // The end date follows the same choice as the start, passing through the matching
         // lastDayOf helper instead.
         reportOverviewActivity = reportSwipeCallback.activity;
         j = str.hashCode();
         int end;
         if (j != -1266321170) {
            if (j != -1209175305) {
               if (j == -591485632 && str.equals("r_monthly")) {
                  end = formatUtils.lastDayOfMonth(formatUtils.addMonths(reportSwipeCallback.activity.endDate, reportSwipeCallback.swipeDirection, "yyyyMMdd"));
               } else {
                  end = formatUtils.addDays(reportSwipeCallback.activity.endDate, reportSwipeCallback.swipeDirection * i, "yyyyMMdd");
               } 
            } else if (str.equals("r_yearly")) {
               end = formatUtils.lastDayOfYear(formatUtils.addMonths(reportSwipeCallback.activity.endDate, reportSwipeCallback.swipeDirection * 12, "yyyyMMdd"));
            } else {
               end = formatUtils.addDays(reportSwipeCallback.activity.endDate, reportSwipeCallback.swipeDirection * i, "yyyyMMdd");
            } 
         } else if (str.equals("r_weekly")) {
            end = formatUtils.lastDayOfWeek(formatUtils.addDays(reportSwipeCallback.activity.endDate, reportSwipeCallback.swipeDirection * 7, "yyyyMMdd"));
         } else {
            end = formatUtils.addDays(reportSwipeCallback.activity.endDate, reportSwipeCallback.swipeDirection * i, "yyyyMMdd");
         } 
         reportOverviewActivity.endDate = end;
         // refresh() is called only after both dates are written, so it never sees a half-shifted
         // range.
         reportSwipeCallback.activity.refresh();
         return Unit.INSTANCE;
      }
   }
   
   public ReportSwipeCallback(ReportOverviewActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void a(RecyclerView.ViewHolder viewHolder, int i) {}

   @Override
   public void b(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
      // Example: a dX of -120 gives 1 and a dX of 35 gives -1; the last value written before the
      // task runs is the one it uses.
      double d = dX;
      // a left swipe steps to the next period, a right swipe to the previous one
      this.swipeDirection = d < 0.0 ? 1 : d > 0.0 ? -1 : 0;
   }

   @Override
   public void c(RecyclerView.ViewHolder viewHolder, int i) {}

   @Override
   public void d(RecyclerView.ViewHolder viewHolder, int position) {
      // The task reads swipeDirection when its body runs, not when it is handed over here.
      z1.d.b.b.c0.d.P(GlobalScope.INSTANCE, w1.a.v0.a(), null, new ReportSwipeTask(null), 2, null);
   }
}
