/*
 * Holds the calendar sheet's range shortcuts, its title, its ad and its content container as final
 * fields. The caller finds the views and passes them in; this class does no lookup, inflation or
 * work of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;

/** The views of fragment_calendar that CalendarFragment names; it looks them up and passes them in this order. */
public final class CalendarBinding {
    public final ConstraintLayout root;
    public final AdView adMob;
    public final TextView bottomTitle;
    /**
     * The three day-count fields sort as strings (180, 30, 7), which is why they appear in this
     * order in the alphabetical field list.
     */
    public final TextView ca180DaysAgo;
    public final TextView ca30DaysAgo;
    public final TextView ca7DaysAgo;
    public final TextView caCustom;
    public final TextView caLatestBill;
    public final TextView caMonthToday;
    public final TextView caThisMonth;
    public final TextView caThisWeek;
    public final TextView caThisYear;
    public final TextView caToday;
    public final TextView caUnlimited;
    public final TextView caWeekToday;
    public final TextView caYearToday;
    /**
     * contentLayout is typed as a plain View, so only View methods are available on it without a
     * cast.
     */
    public final View contentLayout;

    /**
     * Fourteen of the parameters are TextView, so two of them swapped at the call site still
     * compile and bind to the wrong labels. Parameters follow the field order, alphabetical after
     * root. A new view must go into the same slot in the fields, here and in the caller.
     */
    public CalendarBinding(ConstraintLayout root, AdView adMob, TextView bottomTitle, TextView ca180DaysAgo,
            TextView ca30DaysAgo, TextView ca7DaysAgo, TextView caCustom, TextView caLatestBill,
            TextView caMonthToday, TextView caThisMonth, TextView caThisWeek, TextView caThisYear,
            TextView caToday, TextView caUnlimited, TextView caWeekToday, TextView caYearToday,
            View contentLayout) {
        this.root = root;
        this.adMob = adMob;
        this.bottomTitle = bottomTitle;
        this.ca180DaysAgo = ca180DaysAgo;
        this.ca30DaysAgo = ca30DaysAgo;
        this.ca7DaysAgo = ca7DaysAgo;
        this.caCustom = caCustom;
        this.caLatestBill = caLatestBill;
        this.caMonthToday = caMonthToday;
        this.caThisMonth = caThisMonth;
        this.caThisWeek = caThisWeek;
        this.caThisYear = caThisYear;
        this.caToday = caToday;
        this.caUnlimited = caUnlimited;
        this.caWeekToday = caWeekToday;
        this.caYearToday = caYearToday;
        this.contentLayout = contentLayout;
    }
}
