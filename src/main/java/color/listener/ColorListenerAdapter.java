/*
 * Implements every ColorListener callback as empty, so a subclass may override any subset.
 */
package color.listener;

public class ColorListenerAdapter
		implements ColorListener {

	@Override
	public void onStart(int color) {
	}

	@Override
	public void onStop(int color) {
	}

	@Override
	public void onReset(int color) {
	}

}
