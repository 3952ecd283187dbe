/*
 * Text watcher for the colour fragment's colorRgb field. Only onTextChanged does any work: it
 * rereads the field and, when the text is exactly six characters long, parses it as a colour. It
 * then pushes that colour to the colour wheel and to the preview image. The before and after
 * callbacks are left empty.
 */
package app.calendar;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import app.format.Formatting;
import app.ui.binding.DescribeColorBinding;

public final class ColorHexTextWatcher implements TextWatcher {
    public final DescribeColorFragment owner;

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public ColorHexTextWatcher(DescribeColorFragment describeColorFragment) {
        this.owner = describeColorFragment;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        DescribeColorFragment describeColorFragment = this.owner;
        DescribeColorBinding describeColorBinding = describeColorFragment.binding;
        a2.p.c.j.c(describeColorBinding);
        // The whole field is reread instead of using the changed range, so the length check sees
        // the final text.
        String hex = String.valueOf(describeColorBinding.colorRgb.getText());
        // Any other length is ignored and leaves the wheel and preview at their last colour; for
        // example "FF00" changes nothing, while "FF0000" updates both.
        if (hex.length() == 6) {
            // The field holds only the digits, so the hash sign is added here and the result goes
            // through safeColor before Color.parseColor.
            int parseColor = Color.parseColor(Formatting.FormatUtils.safeColor("#".concat(hex)));
            DescribeColorBinding describeColorBinding2 = describeColorFragment.binding;
            a2.p.c.j.c(describeColorBinding2);
            describeColorBinding2.cpWheel.setColor(parseColor);
            DescribeColorBinding describeColorBinding3 = describeColorFragment.binding;
            a2.p.c.j.c(describeColorBinding3);
            ImageView imageView = describeColorBinding3.cpPreview;
            // The preview background is tinted with the colour itself, and its colour filter is
            // set from contrastColor of the same value.
            imageView.setBackgroundTintList(ColorStateList.valueOf(parseColor));
            imageView.setColorFilter(Formatting.FormatUtils.contrastColor(parseColor));
        }
    }
}
