/*
 * Shared singleton that ignores the emitter passed to a and does nothing.
 */
package app.calendar;

/** No-op event listeners. */
public final class SilentEventListener implements z1.d.b.a.a.v.c {
    public static final SilentEventListener INSTANCE = new SilentEventListener();

    @Override
    public final void a(z1.d.b.a.a.v.b emitter) {}
}
