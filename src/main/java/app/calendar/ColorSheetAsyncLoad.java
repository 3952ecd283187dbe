/*
 * Fills the color dialog's views from its stored values as a coroutine body. The default and
 * current swatches are tinted, the icon drawable is looked up by name, and the RGB field receives
 * currentRgb. Every color string passes through safeColor before parseColor. Swatch colors are
 * re-formatted as #RRGGBB and parsed again before tinting.
 */
package app.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ImageView;

import app.format.Formatting;
import app.ui.binding.ColorPickerBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

@DebugMetadata(c = "io.jalnevik.moneyio.dialog.ColorBottomSheet$attachAsyncDataToView$1", f = "ColorBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class ColorSheetAsyncLoad extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ColorPickerDialog this$0;

    @Override
    public final Object invokeSuspend(Object result) {
        z1.d.b.b.c0.d.B0(result);
        // default RGB
        ColorPickerDialog dialog = this.this$0;
        // safeColor is applied before parseColor, which throws on strings it does not accept.
        int defaultColor = Color.parseColor(Formatting.FormatUtils.safeColor(dialog.defaultRgb));
        ColorPickerBinding binding = dialog.binding;
        Intrinsics.checkNotNull(binding);
        ImageView v1 = binding.defaultColor;
        Intrinsics.checkNotNullExpressionValue(v1, "binding.defaultColor");
        Formatting.FormatUtils formatter = Formatting.FormatUtils;
        // Masking with 0xffffff drops the alpha byte, so 0x80112233 becomes "#112233" and the tint
        // is fully opaque once parsed.
        String value = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(defaultColor & 0xffffff)}, 1));
        Intrinsics.checkNotNullExpressionValue(value, "java.lang.String.format(format, *args)");
        v1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(formatter.safeColor(value))));
        // current RGB
        ColorPickerDialog dialog2 = this.this$0;
        // Same steps as the default swatch, applied to currentRgb.
        int currentColor = Color.parseColor(Formatting.FormatUtils.safeColor(dialog2.currentRgb));
        ColorPickerBinding binding2 = dialog2.binding;
        Intrinsics.checkNotNull(binding2);
        ImageView v2 = binding2.currentColor;
        Intrinsics.checkNotNullExpressionValue(v2, "binding.currentColor");
        Formatting.FormatUtils formatter2 = Formatting.FormatUtils;
        // Alpha is dropped here too, so the current swatch is always shown opaque.
        String value2 = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(currentColor & 0xffffff)}, 1));
        Intrinsics.checkNotNullExpressionValue(value2, "java.lang.String.format(format, *args)");
        v2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(formatter2.safeColor(value2))));
        // icon
        ColorPickerDialog dialog3 = this.this$0;
        String icon = dialog3.icon;
        ColorPickerBinding binding3 = dialog3.binding;
        Intrinsics.checkNotNull(binding3);
        ImageView iv = binding3.iconView;
        Resources res = iv.getResources();
        // With no icon name, the image is left as it is. Otherwise the drawable is resolved by
        // name in the app's package; getIdentifier yields 0 when no such drawable exists.
        if (icon != null) {
            Context context = iv.getContext();
            iv.setImageResource(res.getIdentifier(icon, "drawable",
                    context != null ? context.getPackageName() : null));
        }
        ColorPickerBinding binding4 = this.this$0.binding;
        Intrinsics.checkNotNull(binding4);
        EditText rgbEditText = binding4.colorRgb;
        ColorPickerDialog dialog4 = this.this$0;
        // The field gets currentRgb passed through stripHash. RgbTextWatcher later puts a # back
        // in front of six-character input before parsing.
        rgbEditText.setText(dialog4.stripHash(dialog4.currentRgb));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        return new ColorSheetAsyncLoad(this$0, continuation).invokeSuspend(Unit.INSTANCE);
    }

    public ColorSheetAsyncLoad(ColorPickerDialog dialog, Continuation continuation) {
        super(2, continuation);
        this$0 = dialog;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new ColorSheetAsyncLoad(this$0, completion);
    }
}
