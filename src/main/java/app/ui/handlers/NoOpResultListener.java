/*
 * Its one callback ignores every status passed in; INSTANCE is shared.
 */
package app.ui.handlers;

public final class NoOpResultListener implements z1.d.b.a.a.v.c {

    public static final NoOpResultListener INSTANCE = new NoOpResultListener();

    @Override
    public final void a(z1.d.b.a.a.v.b status) {}
}
