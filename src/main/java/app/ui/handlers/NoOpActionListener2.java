/*
 * Status handler that ignores every status it receives; the shared INSTANCE holds no state.
 */
package app.ui.handlers;

public final class NoOpActionListener2 implements z1.d.b.a.a.v.c {
    public static final NoOpActionListener2 INSTANCE = new NoOpActionListener2();

    @Override // z1.d.b.a.a.v.c
    public final void a(z1.d.b.a.a.v.b status) {
    }
}
