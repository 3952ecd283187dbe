/*
 * Ignores each status passed to it, so one stateless INSTANCE is shared by all callers.
 */
package app.ui.handlers;

public final class NoOpSelectionListener implements z1.d.b.a.a.v.c {
    public static final NoOpSelectionListener INSTANCE = new NoOpSelectionListener();

    @Override // z1.d.b.a.a.v.c
    public final void a(z1.d.b.a.a.v.b status) {
    }
}
