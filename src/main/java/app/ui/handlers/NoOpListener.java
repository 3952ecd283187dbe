/*
 * Shared single instance whose a method ignores its status argument.
 */
package app.ui.handlers;

public final class NoOpListener implements z1.d.b.a.a.v.c {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void a(z1.d.b.a.a.v.b status) {
    }
}
