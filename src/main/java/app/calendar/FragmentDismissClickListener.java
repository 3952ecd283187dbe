/*
 * Click handler that dismisses the held calendar fragment, whichever view was clicked.
 */
package app.calendar;

import android.view.View;

public final class FragmentDismissClickListener implements View.OnClickListener {
    public final CalendarFragment fragment;

    public FragmentDismissClickListener(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.dismiss();
    }
}
