/*
 * Dialog button handler bound to one category action sheet; any press, whatever the button index,
 * calls refreshTierList on that sheet and does nothing else.
 */
package app.calendar;

import android.content.DialogInterface;

public final class DialogConfirmClickListener implements DialogInterface.OnClickListener {
    public final CategoryActionBottomSheet owner;

    public DialogConfirmClickListener(CategoryActionBottomSheet categoryActionFragment) {
        this.owner = categoryActionFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.refreshTierList();
    }
}
