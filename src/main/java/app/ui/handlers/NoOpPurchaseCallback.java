/*
 * Callback whose a method ignores the status it receives; a single shared instance.
 */
package app.ui.handlers;

import z1.d.b.a.a.v.b;
import z1.d.b.a.a.v.c;

public final class NoOpPurchaseCallback implements c {
    public static final NoOpPurchaseCallback instance = new NoOpPurchaseCallback();

    @Override
    public final void a(b status) {
    }
}
