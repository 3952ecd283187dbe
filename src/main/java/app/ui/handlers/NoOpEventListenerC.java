/*
 * Shared do-nothing handler: a receives its argument and returns without acting.
 */
package app.ui.handlers;

public final class NoOpEventListenerC implements z1.d.b.a.a.v.c {
    public static final NoOpEventListenerC INSTANCE = new NoOpEventListenerC();

    @Override // z1.d.b.a.a.v.c
    public final void a(z1.d.b.a.a.v.b ratingReason) {
    }
}
