/*
 * Shared listener whose a method ignores the status it gets and does nothing.
 */
package app.ui.handlers;

public final class NoOpListener2 implements z1.d.b.a.a.v.c {
    public static final NoOpListener2 INSTANCE = new NoOpListener2();

    @Override
    public final void a(z1.d.b.a.a.v.b status) {
    }
}
