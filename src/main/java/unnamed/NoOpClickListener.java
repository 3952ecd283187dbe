/*
 * Ignores clicks: both shared instances, ZERO and ONE, reach a case that returns at once. A
 * listener built with any other type throws NullPointerException when clicked.
 */
package unnamed;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public final int type;
    public static final NoOpClickListener ZERO = new NoOpClickListener(0);
    public static final NoOpClickListener ONE = new NoOpClickListener(1);

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            default:
                throw null;
        }
    }

    public NoOpClickListener(int type) {
        this.type = type;
    }
}
