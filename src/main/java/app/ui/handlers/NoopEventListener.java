/*
 * Ignores the status passed to a; a single shared instance covers every use.
 */
package app.ui.handlers;

public final class NoopEventListener implements z1.d.b.a.a.v.c {
	public static final NoopEventListener INSTANCE = new NoopEventListener();

	@Override
	public final void a(z1.d.b.a.a.v.b status) {
	}
}
