/*
 * Live-previews the color dialog's RGB field on each text change. It re-reads the field instead of
 * using the change arguments and strips the hash. Once exactly six characters remain, it puts #
 * back and parses them as a color. The color preview and the icon background take that color, and
 * the icon gets the filter returned by contrastColor. afterTextChanged and beforeTextChanged do
 * nothing.
 */
package app.calendar;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import app.format.Formatting;
import app.ui.binding.ColorPickerBinding;
import kotlin.jvm.internal.Intrinsics;

public final class RgbTextWatcher implements TextWatcher {
    public final ColorPickerDialog this$0;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ColorPickerDialog dialog = this.this$0;
        ColorPickerBinding binding = dialog.binding;
        Intrinsics.checkNotNull(binding);
        AppCompatEditText rgbInput = binding.colorRgb;
        Intrinsics.checkNotNullExpressionValue(rgbInput, "binding.colorRgb");
        String rgb = dialog.stripHash(String.valueOf(rgbInput.getText()));
        // Any other length, such as a partly typed "1A2B", leaves the preview and icon unchanged.
        if (rgb.length() == 6) {
            // safeColor is applied before parseColor, which throws on strings it does not accept.
            int color = Color.parseColor(Formatting.FormatUtils.safeColor("#" + rgb));
            ColorPickerBinding binding2 = dialog.binding;
            Intrinsics.checkNotNull(binding2);
            binding2.colorPreview.setColor(color);
            ColorPickerBinding binding3 = dialog.binding;
            Intrinsics.checkNotNull(binding3);
            ImageView iconView = binding3.iconView;
            iconView.setBackgroundTintList(ColorStateList.valueOf(color));
            iconView.setColorFilter(Formatting.FormatUtils.contrastColor(color));
        }
    }

    public RgbTextWatcher(ColorPickerDialog dialog) {
        this$0 = dialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
