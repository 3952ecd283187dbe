/*
 * Click listener that does nothing; one shared instance fills any place where a listener is
 * required.
 */
package app.ui.handlers;

import android.view.View;

public final class NoopClickListener implements View.OnClickListener {
	public static final NoopClickListener INSTANCE = new NoopClickListener();

	@Override
	public final void onClick(View view) {
	}
}
