/*
 * Callback contract receiving an int color at start, stop and reset.
 */
package color.listener;

public interface ColorListener {

	void onStart(int color);

	void onStop(int color);

	void onReset(int color);

}
