/*
 * Stateless shared instance; its a callback accepts the argument and has no effect.
 */
package app.ui.handlers;

public final class NoOpEventListenerB implements z1.d.b.a.a.v.c {
    public static final NoOpEventListenerB INSTANCE = new NoOpEventListenerB();

    @Override // z1.d.b.a.a.v.c
    public final void a(z1.d.b.a.a.v.b ratingReason) {
    }
}
