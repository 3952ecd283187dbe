/*
 * Click listener whose onClick does nothing for kinds 0 and 1, the two values held by the shared
 * static instances; a listener built with any other kind throws NullPointerException when clicked.
 */
package unnamed;

import android.view.View;

public final class NoOpClickListener2 implements View.OnClickListener {
    public static final NoOpClickListener2 NO_OP_FIRST = new NoOpClickListener2(0);
    public static final NoOpClickListener2 NO_OP_SECOND = new NoOpClickListener2(1);
    public final int kind;

    public NoOpClickListener2(int i) {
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
