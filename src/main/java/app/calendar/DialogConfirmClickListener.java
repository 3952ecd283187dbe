package app.calendar;

import android.content.DialogInterface;

/**
 * Any button this is attached to refreshes the tier list; the button index is ignored.
 */
public final class DialogConfirmClickListener implements DialogInterface.OnClickListener {
    public final CategoryActionFragment owner;

    public DialogConfirmClickListener(CategoryActionFragment categoryActionFragment) {
        this.owner = categoryActionFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        CategoryActionFragment.refreshTierList(this.owner);
    }
}
