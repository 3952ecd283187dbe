/*
 * Shared singleton callback whose a method ignores the status it receives.
 */
package app.calendar;

public final class EmptySelectCallback implements z1.d.b.a.a.v.c {
    public static final EmptySelectCallback INSTANCE = new EmptySelectCallback();

    @Override // z1.d.b.a.a.v.c
    public final void a(z1.d.b.a.a.v.b status) {
    }
}
