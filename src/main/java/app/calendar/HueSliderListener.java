package app.calendar;

import app.ui.binding.DescribeColorBinding;

/**
 * sheetAutoExpand is true from a call to a until the next call to b.
 */
public final class HueSliderListener extends z1.e.a.f.b {
    public final DescribeColorFragment owner;

    public HueSliderListener(DescribeColorFragment describeColorFragment) {
        this.owner = describeColorFragment;
    }

    @Override // z1.e.a.f.b
    public void a(int i) {
        this.owner.sheetAutoExpand = true;
    }

    @Override // z1.e.a.f.b
    public void b(int i) {
        this.owner.sheetAutoExpand = false;
    }

    @Override // z1.e.a.f.b
    public void c(int i) {
        DescribeColorBinding describeColorBinding = this.owner.binding;
        a2.p.c.j.c(describeColorBinding);
        // c writes the colour into colorRgb as hex text.
        describeColorBinding.colorRgb.setText(DescribeColorFragment.toHexString(this.owner, i));
    }
}
