/*
 * Tracks picker interaction on the owning color dialog: onStart sets expandOnSettle and onStop
 * clears it. onReset writes the given color into the RGB field, formatted through
 * ColorPickerDialog.toHexString.
 */
package app.calendar;

import app.ui.binding.ColorPickerBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ColorPageChangeListener extends color.listener.ColorListenerAdapter {
    public final ColorPickerDialog this$0;

    @Override
    public void onStart(int color) {
        this$0.expandOnSettle = true;
    }

    @Override
    public void onStop(int color) {
        this$0.expandOnSettle = false;
    }

    @Override
    public void onReset(int color) {
        ColorPickerBinding binding = this$0.binding;
        Intrinsics.checkNotNull(binding);
        binding.colorRgb.setText(ColorPickerDialog.toHexString(this$0, color));
    }

    public ColorPageChangeListener(ColorPickerDialog dialog) {
        super();
        this$0 = dialog;
    }
}
