/*
 * Callback whose a method ignores the status it receives; a single shared instance.
 */
package app.ui.handlers;

import z1.d.b.a.a.v.b;
import z1.d.b.a.a.v.c;

public final class NoOpUpdateCallback implements c {
    public static final NoOpUpdateCallback instance = new NoOpUpdateCallback();

    @Override
    public final void a(b status) {
    }
}
