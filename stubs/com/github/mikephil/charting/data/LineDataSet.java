// Stand-in for MPAndroidChart (not served) data.LineDataSet: the real-named face of the shrunk z1.c.a.a.d.o.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import z1.c.a.a.d.m;
import z1.c.a.a.d.o;

public class LineDataSet extends o {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private boolean drawFilled;
    private Drawable fillDrawable;

    public LineDataSet(List<m> entries, String label) {
        super(entries, label);
    }

    public Mode getMode() {
        return Mode.valueOf(G.name());
    }

    public void setMode(Mode mode) {
        this.G = o.a.valueOf(mode.name());
    }

    public float getCubicIntensity() {
        return cubicIntensity;
    }

    public void setCubicIntensity(float intensity) {
        N0(intensity);
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        L0(width);
    }

    /**
     * This replaces the list, whereas MPAndroidChart's LineDataSet clears and refills its current
     * one, so a list taken earlier from getCircleColors stays unchanged here.
     */
    public void setCircleColor(int color) {
        List<Integer> one = new ArrayList<>();
        one.add(color);
        this.H = one;
    }

    public List<Integer> getCircleColors() {
        return H;
    }

    public void setCircleColors(List<Integer> colors) {
        this.H = colors;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float radius) {
        M0(radius);
    }

    public void setDrawCircles(boolean enabled) {
        this.P = enabled;
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public void setFillDrawable(Drawable drawable) {
        this.fillDrawable = drawable;
    }
}
