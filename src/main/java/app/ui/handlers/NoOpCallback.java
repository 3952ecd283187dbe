/*
 * Shared instance whose a() ignores the status passed to it.
 */
package app.ui.handlers;

public final class NoOpCallback implements z1.d.b.a.a.v.c {
   public static final NoOpCallback INSTANCE = new NoOpCallback();
   
   @Override
   public final void a(z1.d.b.a.a.v.b status) {}
}
