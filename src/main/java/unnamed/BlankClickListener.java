/*
 * Click listener whose onClick does nothing for kinds 0 and 1, the two values held by the shared
 * static instances; a listener built with any other kind throws NullPointerException when clicked.
 */
package unnamed;

import android.view.View;

public final class BlankClickListener implements View.OnClickListener {
    public static final BlankClickListener NO_OP_FIRST = new BlankClickListener(0);
    public static final BlankClickListener NO_OP_SECOND = new BlankClickListener(1);
    public final int kind;

    public BlankClickListener(int i) {
        this.kind = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int index = this.kind;
        if (index == 0 || index == 1) {
            return;
        }
        throw null;
    }
}
