/*
 * Singleton result callback that discards whatever result a delivers, doing nothing.
 */
package app.ui.handlers;

public final class NoOpCallback22 implements z1.d.b.a.a.v.c {
    public static final NoOpCallback22 INSTANCE = new NoOpCallback22();

    @Override // z1.d.b.a.a.v.c
    public final void a(z1.d.b.a.a.v.b result) {
    }
}
