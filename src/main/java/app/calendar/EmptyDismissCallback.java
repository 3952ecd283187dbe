/*
 * Shared singleton callback whose a method ignores the status it receives.
 */
package app.calendar;

public final class EmptyDismissCallback implements z1.d.b.a.a.v.c {
    public static final EmptyDismissCallback INSTANCE = new EmptyDismissCallback();

    @Override // z1.d.b.a.a.v.c
    public final void a(z1.d.b.a.a.v.b status) {
    }
}
