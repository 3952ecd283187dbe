/*
 * Builds a 360-entry color ramp by stepping channel 0 of a three-float color from 0 to 359 while
 * channels 1 and 2 stay fixed, and reports that ramp through the GradientComponent getters. Each
 * createColors call refills the single hueColors array, so getColors returns whatever the most
 * recent fill wrote.
 */
package color.gradient;

import app.widget.color.Metrics;
import app.widget.color.Paints;
import app.widget.color.component.GradientComponent;

public final class HueWheelGradient extends GradientComponent {

    public final float hueSpan;
    public final int hueSteps;
    public final int[] hueColors;
    public final float[] hueScratch;

    public HueWheelGradient(Metrics metrics, Paints paints, float cx, float cy) {
        super(metrics, paints, cx, cy);
        hueSpan = 360.0f;
        hueSteps = 360;
        hueColors = new int[hueSteps];
        hueScratch = new float[hueSteps];
    }

    @Override
    public int[] createColors(float[] color) {
        // saturation at maximum, lightness at half
        color[1] = 1.0f;
        color[2] = 0.5f;

        // Writes into the caller's array in place, so on return color[0] holds 359 and the other
        // two channels hold 1.0 and 0.5; copy the array first if its original values are still
        // needed.
        for (int i = 0; i < hueSteps; i++) {
            color[0] = i;
            hueColors[i] = y1.i.f.a.a(color);
        }

        return hueColors;
    }

    @Override
    public float[] getPositions() {
        return hueScratch;
    }

    @Override
    public int[] getColors() {
        return hueColors;
    }

    @Override
    public int getComponentIndex() {
        return 0;
    }

    @Override
    public int getColorCount() {
        return hueSteps;
    }

    @Override
    public float getRange() {
        return hueSpan;
    }
}
