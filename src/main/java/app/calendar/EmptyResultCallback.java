/*
 * Shared singleton callback whose a method ignores the status it receives.
 */
package app.calendar;

public final class EmptyResultCallback implements z1.d.b.a.a.v.c {
    public static final EmptyResultCallback INSTANCE = new EmptyResultCallback();

    @Override // z1.d.b.a.a.v.c
    public final void a(z1.d.b.a.a.v.b status) {
    }
}
