/*
 * A no-op for callback a that ignores its status, and INSTANCE gives callers one shared object.
 */
package app.ui.handlers;

/**
 * Listener that ignores its callback.
 */
public final class EmptyListener implements z1.d.b.a.a.v.c {
    public static final EmptyListener INSTANCE = new EmptyListener();

    @Override
    public final void a(z1.d.b.a.a.v.b status) {
    }

    public EmptyListener() {
    }
}
