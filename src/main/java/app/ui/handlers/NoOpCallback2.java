/*
 * Singleton result callback whose a method ignores the result it receives.
 */
package app.ui.handlers;

public final class NoOpCallback2 implements z1.d.b.a.a.v.c {
    public static final NoOpCallback2 INSTANCE = new NoOpCallback2();

    @Override // z1.d.b.a.a.v.c
    public final void a(z1.d.b.a.a.v.b result) {
    }
}
