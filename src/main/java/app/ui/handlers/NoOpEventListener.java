/*
 * Single shared callback whose a ignores its argument and does nothing.
 */
package app.ui.handlers;

public final class NoOpEventListener implements z1.d.b.a.a.v.c {
    public static final NoOpEventListener INSTANCE = new NoOpEventListener();

    @Override // z1.d.b.a.a.v.c
    public final void a(z1.d.b.a.a.v.b ratingReason) {
    }
}
