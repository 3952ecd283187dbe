/*
 * Handles clicks inside a DescribeColorFragment. Mode 0 treats the clicked view as a swatch: its
 * background tint becomes hex text in the RGB field, and focus moves to a placeholder view. Mode 1
 * opens the category editor for the selected tier, but only when the describe value is CT_NODE,
 * CT_CODE or CT_AC. Mode 2 compares the preview tint with the current color's tint to choose
 * between saving and simply dismissing.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.calendar.DescribeColorFragment;
import app.ui.binding.DescribeColorBinding;
import a2.p.c.Intrinsics;

public final class ColorPickerClickListener implements View.OnClickListener {
    // 0: pick a swatch, 1: open the category editor, 2: save the color
    public final int mode;
    public final Object target;

    public ColorPickerClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        if (i == 0) {
            DescribeColorBinding describeColorBinding = ((DescribeColorFragment) this.target).binding;
            // The binding is checked on each access; if the fragment's binding is null when the
            // click arrives, checkNotNull throws.
            Intrinsics.checkNotNull(describeColorBinding);
            EditText editText = describeColorBinding.colorRgb;
            DescribeColorFragment describeColorFragment = (DescribeColorFragment) this.target;
            Intrinsics.d(view, "it1");
            ColorStateList backgroundTintList = view.getBackgroundTintList();
            // A swatch must carry a background tint list, or this throws. Only the list's default
            // color is used, so colors for other view states are ignored.
            Intrinsics.checkNotNull(backgroundTintList);
            Intrinsics.d(backgroundTintList, "it1.backgroundTintList!!");
            // DescribeColorFragment.toHexString turns the swatch's default color into text, which
            // is written into colorRgb.
            editText.setText(DescribeColorFragment.toHexString(describeColorFragment, backgroundTintList.getDefaultColor()));
            DescribeColorBinding describeColorBinding2 = ((DescribeColorFragment) this.target).binding;
            Intrinsics.checkNotNull(describeColorBinding2);
            // Focus moves to dcDummy afterwards, which takes it away from the text field.
            describeColorBinding2.dcDummy.requestFocus();
        } else if (i == 1) {
            // Any other describeValue leaves the click without effect.
            if (z1.d.b.b.c0.d.T(new String[]{"CT_NODE", "CT_CODE", "CT_AC"}).contains(((DescribeColorFragment) this.target).describeValue)) {
                DescribeColorFragment describeColorFragment2 = (DescribeColorFragment) this.target;
                String str = describeColorFragment2.selectedTier.code;
                // A selected tier whose code is null is skipped, so no editor opens.
                if (str != null) {
                    describeColorFragment2.openCategoryEditor(str);
                }
            }
        } else if (i != 2) {
            throw null;
        } else {
            DescribeColorFragment describeColorFragment3 = (DescribeColorFragment) this.target;
            DescribeColorBinding describeColorBinding3 = describeColorFragment3.binding;
            Intrinsics.checkNotNull(describeColorBinding3);
            ImageView imageView = describeColorBinding3.cpPreview;
            Intrinsics.d(imageView, "binding.cpPreview");
            ColorStateList backgroundTintList2 = imageView.getBackgroundTintList();
            Intrinsics.checkNotNull(backgroundTintList2);
            Intrinsics.d(backgroundTintList2, "binding.cpPreview.backgroundTintList!!");
            // Both colors come from tint lists that must be set; if either is missing, this throws
            // before any comparison is made.
            int defaultColor = backgroundTintList2.getDefaultColor();
            DescribeColorBinding describeColorBinding4 = describeColorFragment3.binding;
            Intrinsics.checkNotNull(describeColorBinding4);
            ImageView imageView2 = describeColorBinding4.currentColor;
            Intrinsics.d(imageView2, "binding.currentColor");
            ColorStateList backgroundTintList3 = imageView2.getBackgroundTintList();
            Intrinsics.checkNotNull(backgroundTintList3);
            Intrinsics.d(backgroundTintList3, "binding.currentColor.backgroundTintList!!");
            // Only save when the previewed color differs from the current one
            if (defaultColor != backgroundTintList3.getDefaultColor()) {
                describeColorFragment3.launchSave();
            } else {
                // An unchanged color just closes the fragment without launching a save.
                describeColorFragment3.dismiss();
            }
        }
    }
}
