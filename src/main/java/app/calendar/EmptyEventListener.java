/*
 * Shared singleton whose a method ignores the emitter it receives and does nothing.
 */
package app.calendar;

/** No-op event listeners. */
public final class EmptyEventListener implements z1.d.b.a.a.v.c {
    public static final EmptyEventListener INSTANCE = new EmptyEventListener();

    @Override
    public final void a(z1.d.b.a.a.v.b emitter) {}
}
