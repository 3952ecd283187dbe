/*
 * Holds the colour sheet's views as final fields. They cover the ad, twelve colour images, the hex
 * field and its layout, the wheel and its preview, and the default and current colours with their
 * assist labels. They also cover a focus-holding field and the describe and setting sections. The
 * caller does the lookups and passes each view to the constructor, so nothing here inflates or
 * searches, and one instance matches one view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;

import app.widget.color.ColorWheelView;

/**
 * The views of fragment_describe_color that DescribeColorFragment names; it looks them up and passes them in this order.
 * The handlers' other names for them point here: cpWheel (colorPicker), cpPreview (colorPreview, the icon), colorRgb
 * (hexInput, hexText), dcDummy (focusView, focusTarget).
 */
public final class DescribeColorBinding {
    public final ConstraintLayout root;
    public final AdView adMob;
    /**
     * color1 to color9 and then colorA to colorC make twelve ImageView fields. The letter suffixes
     * keep them sorting after the digits in the alphabetical order shared by the fields and the
     * constructor.
     */
    public final ImageView color1;
    public final ImageView color2;
    public final ImageView color3;
    public final ImageView color4;
    public final ImageView color5;
    public final ImageView color6;
    public final ImageView color7;
    public final ImageView color8;
    public final ImageView color9;
    public final ImageView colorA;
    public final ImageView colorB;
    public final ImageView colorC;
    public final View colorLayout;
    /**
     * colorRgb and dcDummy are plain EditText, while their layouts are held only as View, so any
     * layout-specific call on colorRgbLayout or dcDummyLayout needs a cast.
     */
    public final EditText colorRgb;
    public final View colorRgbLayout;
    public final ImageView cpPreview;
    public final TextView cpPrompt;
    public final ColorWheelView cpWheel;
    public final TextView currentAssist;
    public final ImageView currentColor;
    public final EditText dcDummy;
    public final View dcDummyLayout;
    public final TextView deAssist;
    public final View deEdit;
    public final TextView defaultAssist;
    public final ImageView defaultColor;
    public final View describeLayout;
    public final TextView describeTitle;
    public final View settingGroup;
    public final View settingLayout;
    public final TextView settingTitle;

    /**
     * Takes thirty-three parameters in field order, which is alphabetical after root. Most are
     * ImageView, TextView or View, so a swap at the call site compiles and silently binds the
     * wrong view. To add a view, put it in the same alphabetical slot in the field list, here and
     * in the caller's lookups.
     */
    public DescribeColorBinding(ConstraintLayout root, AdView adMob, ImageView color1, ImageView color2,
            ImageView color3, ImageView color4, ImageView color5, ImageView color6, ImageView color7, ImageView color8,
            ImageView color9, ImageView colorA, ImageView colorB, ImageView colorC, View colorLayout,
            EditText colorRgb, View colorRgbLayout, ImageView cpPreview, TextView cpPrompt, ColorWheelView cpWheel,
            TextView currentAssist, ImageView currentColor, EditText dcDummy, View dcDummyLayout, TextView deAssist,
            View deEdit, TextView defaultAssist, ImageView defaultColor, View describeLayout, TextView describeTitle,
            View settingGroup, View settingLayout, TextView settingTitle) {
        this.root = root;
        this.adMob = adMob;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
        this.color5 = color5;
        this.color6 = color6;
        this.color7 = color7;
        this.color8 = color8;
        this.color9 = color9;
        this.colorA = colorA;
        this.colorB = colorB;
        this.colorC = colorC;
        this.colorLayout = colorLayout;
        this.colorRgb = colorRgb;
        this.colorRgbLayout = colorRgbLayout;
        this.cpPreview = cpPreview;
        this.cpPrompt = cpPrompt;
        this.cpWheel = cpWheel;
        this.currentAssist = currentAssist;
        this.currentColor = currentColor;
        this.dcDummy = dcDummy;
        this.dcDummyLayout = dcDummyLayout;
        this.deAssist = deAssist;
        this.deEdit = deEdit;
        this.defaultAssist = defaultAssist;
        this.defaultColor = defaultColor;
        this.describeLayout = describeLayout;
        this.describeTitle = describeTitle;
        this.settingGroup = settingGroup;
        this.settingLayout = settingLayout;
        this.settingTitle = settingTitle;
    }
}
