/*
 * Shared, stateless instance whose a() ignores every status it is given.
 */
package app.ui.handlers;

public final class NoOpCallbackThree implements z1.d.b.a.a.v.c {
   public static final NoOpCallbackThree INSTANCE = new NoOpCallbackThree();
   
   @Override
   public final void a(z1.d.b.a.a.v.b status) {}
}
