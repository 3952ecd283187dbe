/*
 * Slider listener for the colour fragment. It raises the fragment's sheetAutoExpand flag in
 * onStart and clears it in onStop. On reset it writes the given colour, as hex text from
 * toHexString, into the colorRgb field.
 */
package app.calendar;

import app.ui.binding.DescribeColorBinding;

public final class HueSliderListener extends color.listener.ColorListenerAdapter {
    public final DescribeColorFragment owner;

    public HueSliderListener(DescribeColorFragment describeColorFragment) {
        this.owner = describeColorFragment;
    }

    @Override // color.listener.ColorListenerAdapter
    public void onStart(int i) {
        // The flag is set here and cleared only in onStop, so it stays true between the two calls.
        this.owner.sheetAutoExpand = true;
    }

    @Override // color.listener.ColorListenerAdapter
    public void onStop(int i) {
        this.owner.sheetAutoExpand = false;
    }

    @Override // color.listener.ColorListenerAdapter
    public void onReset(int i) {
        DescribeColorBinding describeColorBinding = this.owner.binding;
        a2.p.c.j.c(describeColorBinding);
        describeColorBinding.colorRgb.setText(DescribeColorFragment.toHexString(this.owner, i));
    }
}
