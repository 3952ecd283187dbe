/*
 * Cancel listener that dismisses the held calendar fragment whenever the dialog it is attached to
 * is cancelled, so cancelling that dialog also closes the fragment.
 */
package app.calendar;

import android.content.DialogInterface;

public final class FragmentCancelListener implements DialogInterface.OnCancelListener {
    public final CalendarFragment fragment;

    public FragmentCancelListener(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.fragment.dismiss();
    }
}
