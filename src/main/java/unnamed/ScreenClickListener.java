package unnamed;

import android.view.View;

import app.calendar.CalendarFragment;

/**
 * Each kind applies one date range to the CalendarFragment held in owner, which must be that
 * fragment type.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ScreenClickListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CalendarFragment.setToday((CalendarFragment) this.owner);
                return;
            case 1:
                CalendarFragment calendarFragment = (CalendarFragment) this.owner;
                // Case 1 reapplies the fragment's own current dayCount and monthCount instead of a
                // fixed range.
                calendarFragment.applyRange(calendarFragment.dayCount, calendarFragment.monthCount);
                return;
            case 2:
                CalendarFragment.setUnlimited((CalendarFragment) this.owner);
                return;
            case 3:
                CalendarFragment.showDatePicker((CalendarFragment) this.owner);
                return;
            case 4:
                CalendarFragment.setLastMonth((CalendarFragment) this.owner);
                return;
            case 5:
                CalendarFragment.setThisWeek((CalendarFragment) this.owner);
                return;
            case 6:
                // Cases 6, 9 and 12 differ only in the offset passed to setRangeFromDaysAgo: -7,
                // -30 and -180.
                CalendarFragment.setRangeFromDaysAgo((CalendarFragment) this.owner, -7);
                return;
            case 7:
                CalendarFragment.setThisMonth((CalendarFragment) this.owner);
                return;
            case 8:
                CalendarFragment.setDefaultRange((CalendarFragment) this.owner);
                return;
            case 9:
                CalendarFragment.setRangeFromDaysAgo((CalendarFragment) this.owner, -30);
                return;
            case 10:
                CalendarFragment.setPreviousMonth((CalendarFragment) this.owner);
                return;
            case 11:
                CalendarFragment.setThisYear((CalendarFragment) this.owner);
                return;
            case 12:
                CalendarFragment.setRangeFromDaysAgo((CalendarFragment) this.owner, -180);
                return;
            default:
                // Kinds outside 0 to 12 throw NullPointerException.
                throw null;
        }
    }
}
