/*
 * Shared single instance whose a method takes a status and does nothing with it.
 */
package app.ui.handlers;

public final class NoOpActionListener implements z1.d.b.a.a.v.c {
    public static final NoOpActionListener INSTANCE = new NoOpActionListener();

    @Override
    public final void a(z1.d.b.a.a.v.b status) {
    }
}
