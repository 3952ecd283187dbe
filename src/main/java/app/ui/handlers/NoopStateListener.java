/*
 * Takes the status in a and discards it; one shared instance is enough.
 */
package app.ui.handlers;

public final class NoopStateListener implements z1.d.b.a.a.v.c {
	public static final NoopStateListener INSTANCE = new NoopStateListener();

	@Override
	public final void a(z1.d.b.a.a.v.b status) {
	}
}
