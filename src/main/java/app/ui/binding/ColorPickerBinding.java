package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;

import app.widget.color.ColorWheelView;
import io.jalnevik.moneyio.R;

/**
 * The views of fragment_color_picker that the colour picker's handlers name: the default and
 * current swatches, the hex field, the icon (its preview, tapped to apply), the colour wheel and
 * the view that takes the focus from the hex field.
 */
public final class ColorPickerBinding {
    public final ConstraintLayout root;
    public final AdView adMob;
    public final ImageView defaultColor;
    public final ImageView currentColor;
    public final AppCompatEditText colorRgb;
    public final ImageView iconView;
    public final ColorWheelView colorPreview;
    public final View focusTarget;

    private ColorPickerBinding(ConstraintLayout root) {
        this.root = root;
        this.adMob = root.findViewById(R.id.ad_mob);
        this.defaultColor = root.findViewById(R.id.default_color);
        this.currentColor = root.findViewById(R.id.current_color);
        this.colorRgb = root.findViewById(R.id.color_rgb);
        this.iconView = root.findViewById(R.id.icon_view);
        this.colorPreview = root.findViewById(R.id.color_preview);
        this.focusTarget = root.findViewById(R.id.focus_target);
    }

    public static ColorPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View v = inflater.inflate(R.layout.fragment_color_picker, parent, attach);
        return new ColorPickerBinding((ConstraintLayout) v);
    }
}
