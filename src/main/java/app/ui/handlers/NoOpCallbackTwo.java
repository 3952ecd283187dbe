/*
 * Shared instance whose a() accepts a status and does nothing.
 */
package app.ui.handlers;

public final class NoOpCallbackTwo implements z1.d.b.a.a.v.c {
   public static final NoOpCallbackTwo INSTANCE = new NoOpCallbackTwo();
   
   @Override
   public final void a(z1.d.b.a.a.v.b status) {}
}
