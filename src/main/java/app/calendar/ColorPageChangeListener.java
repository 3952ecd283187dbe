package app.calendar;

import app.ui.binding.ColorPickerBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ColorPageChangeListener extends z1.e.a.f.b {
    public final ColorPickerDialog this$0;

    @Override
    public void a(int color) {
        // a sets expandOnSettle and b clears it; both ignore the color.
        this$0.expandOnSettle = true;
    }

    @Override
    public void b(int color) {
        this$0.expandOnSettle = false;
    }

    @Override
    public void c(int color) {
        ColorPickerBinding binding = this$0.binding;
        Intrinsics.checkNotNull(binding);
        // Writes the color into colorRgb as the text toHexString returns.
        binding.colorRgb.setText(ColorPickerDialog.toHexString(this$0, color));
    }

    public ColorPageChangeListener(ColorPickerDialog dialog) {
        super();
        this$0 = dialog;
    }
}
