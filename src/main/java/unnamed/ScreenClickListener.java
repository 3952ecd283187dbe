/*
 * Maps kind to one range action on a CalendarFragment: 0 today, 1 reapply the current counts, 2
 * unlimited, 3 date picker, and 4 to 12 the preset ranges, with kinds 6, 9 and 12 passing -7, -30
 * and -180 to setRangeFromDaysAgo.
 */
package unnamed;

import android.view.View;

import app.calendar.CalendarFragment;

public final class ScreenClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast to CalendarFragment in every case, so another owner type fails with ClassCastException
     * on click.
     */
    public final Object owner;

    public ScreenClickListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((CalendarFragment) this.owner).setToday();
                return;
            case 1:
                CalendarFragment calendarFragment = (CalendarFragment) this.owner;
                // Feeds the fragment's own getDayCount and getMonthCount back into applyRange, so
                // the range is rebuilt from the counts the fragment already holds.
                calendarFragment.applyRange(calendarFragment.getDayCount(), calendarFragment.getMonthCount());
                return;
            case 2:
                ((CalendarFragment) this.owner).setUnlimited();
                return;
            case 3:
                ((CalendarFragment) this.owner).showDatePicker();
                return;
            case 4:
                ((CalendarFragment) this.owner).setLastMonth();
                return;
            case 5:
                ((CalendarFragment) this.owner).setThisWeek();
                return;
            case 6:
                ((CalendarFragment) this.owner).setRangeFromDaysAgo(-7);
                return;
            case 7:
                ((CalendarFragment) this.owner).setThisMonth();
                return;
            case 8:
                ((CalendarFragment) this.owner).setDefaultRange();
                return;
            case 9:
                ((CalendarFragment) this.owner).setRangeFromDaysAgo(-30);
                return;
            case 10:
                ((CalendarFragment) this.owner).setPreviousMonth();
                return;
            case 11:
                ((CalendarFragment) this.owner).setThisYear();
                return;
            case 12:
                ((CalendarFragment) this.owner).setRangeFromDaysAgo(-180);
                return;
            default:
                // A kind below 0 or above 12 throws NullPointerException on click.
                throw null;
        }
    }
}
