/*
 * A colour picker view that keeps its colour in one HSL array, lays out a hue ring and two bars
 * from the view size, and turns drags on them into channel changes. Nothing is drawn or hit-tested
 * until onSizeChanged has built the swatch and the three components. A touch down picks a
 * component, each move and the final lift set its channel, and every step redraws and reports the
 * colour.
 */
package app.widget.color;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import app.widget.color.component.GradientComponent;
import color.gradient.HueWheelGradient;
import color.gradient.LightnessGradient;
import color.gradient.SaturationGradient;
import color.gradient.SolidColorPaint;
import color.listener.ColorListener;

/**
 * A plain colour picker (cp_wheel): a hue ring with the chosen colour in its centre, and below it a saturation and a
 * lightness bar. A drag on the ring or a bar tells the listener: onStart when it begins, onReset with each colour it
 * reaches, onStop when it ends. setColor moves the picker without telling the listener (the caller already knows).
 */
public final class ColorWheelView extends View {
    /**
     * Starts at hue 0, full saturation and half lightness; later changes overwrite these entries
     * rather than replacing the array.
     */
    private final float[] hsl = {0f, 1f, 0.5f};
    private final Paints paints;
    private final List<GradientComponent> components = new ArrayList<>();
    private Metrics current;
    private GradientComponent dragged;
    private ColorListener listener;

    public ColorWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paints = new Paints(2f * getResources().getDisplayMetrics().density);
    }

    public void setColorSelectionListener(ColorListener listener) {
        this.listener = listener;
    }

    public void setColor(int color) {
        // colorToHSL fills the existing hsl array, so the array given to the swatch and components
        // in onSizeChanged is the one updated.
        ColorUtils.colorToHSL(color, hsl);
        invalidate();
    }

    public int getColor() {
        return ColorUtils.HSLToColor(hsl);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing first keeps a later size change from stacking a second set of components.
        components.clear();
        // The ring takes the top two thirds of the height, each bar a sixth below it.
        float ring = Math.min(w, h * 2f / 3f) / 2f * 0.8f;
        float barHalf = w / 2f * 0.8f;
        current = new SolidColorPaint(w / 2f, h / 3f, hsl, ring / 2f, 0);
        add(new HueWheelGradient(current, paints, w / 2f, h / 3f), ring);
        add(new SaturationGradient(current, paints, w / 2f, h * 3f / 4f), barHalf);
        add(new LightnessGradient(current, paints, w / 2f, h * 11f / 12f), barHalf);
    }

    private void add(GradientComponent component, float extent) {
        component.extent = extent;
        components.add(component);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (current == null) return;
        // A ring component leaves the shared fill paint in stroke style, so style and shader are
        // reset before the swatch is filled.
        paints.fill.setStyle(android.graphics.Paint.Style.FILL);
        paints.fill.setShader(null);
        paints.fill.setColor(current.getColorInt());
        canvas.drawCircle(current.x, current.y, current.radius, paints.fill);
        for (GradientComponent component : components) component.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                for (GradientComponent component : components) {
                    // With no break, the last component in list order that contains the point wins
                    // where hit areas overlap.
                    if (component.contains(event.getX(), event.getY())) dragged = component;
                }
                // Returning false for an unhit down leaves the gesture to other views.
                if (dragged == null) return false;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStart(getColor());
                moveTo(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged == null) return false;
                moveTo(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged == null) return false;
                // Only a real lift applies the final position; a cancel keeps the last moved value
                // but still ends with onStop.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) moveTo(event);
                dragged = null;
                if (listener != null) listener.onStop(getColor());
                return true;
            default:
                return false;
        }
    }

    private void moveTo(MotionEvent event) {
        dragged.setValueAt(event.getX(), event.getY());
        invalidate();
        if (listener != null) listener.onReset(getColor());
    }
}
