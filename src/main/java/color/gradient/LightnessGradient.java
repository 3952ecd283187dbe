/*
 * Builds an 11-step ramp by sweeping channel 2 of a three-float color from 0 up to maxLevel while
 * the caller's other channels are kept, and exposes it through the GradientComponent getters. Each
 * createColors call overwrites rampColors, which getColors then returns.
 */
package color.gradient;

import app.widget.color.Metrics;
import app.widget.color.Paints;
import app.widget.color.component.GradientComponent;

public final class LightnessGradient extends GradientComponent {

    public final int channel;
    public final float maxLevel;
    public final int stepCount;
    public final int[] rampColors;
    public final float[] rampScratch;

    public LightnessGradient(Metrics metrics, Paints paints, float cx, float cy) {
        super(metrics, paints, cx, cy);
        channel = 2;
        maxLevel = 1.0f;
        stepCount = 11;
        rampColors = new int[stepCount];
        rampScratch = new float[stepCount];
    }

    @Override
    public int[] createColors(float[] color) {
        for (int i = 0; i < stepCount; i++) {
            // Evenly spaced levels: with 11 steps the divisor is 10, so i=3 gives 0.3 and i=10
            // gives exactly 1.0, which also leaves the caller's color[2] at 1.0.
            color[channel] = (maxLevel * i) / (stepCount - 1);
            rampColors[i] = y1.i.f.a.a(color);
        }
        return rampColors;
    }

    @Override
    public float[] getPositions() {
        return rampScratch;
    }

    @Override
    public int[] getColors() {
        return rampColors;
    }

    @Override
    public int getComponentIndex() {
        return channel;
    }

    @Override
    public int getColorCount() {
        return stepCount;
    }

    @Override
    public float getRange() {
        return maxLevel;
    }
}
