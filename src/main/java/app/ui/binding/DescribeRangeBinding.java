/*
 * Inflates the describe-range sheet and exposes two parallel control sets, rt and sd. Each set has
 * a NumberPicker, an EditText, a mask, a done view and a ConstraintLayout Group. inflate is the
 * only entry point; the private constructor finds every view once by id from the cast root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.gms.ads.AdView;

import io.jalnevik.moneyio.R;

/** The views of fragment_describe_range that the describe-range sheet (DescribeRangeDialog, PickerToggleClickListener) names. */
public final class DescribeRangeBinding {
    public final ConstraintLayout root;
    public final AdView adMob;
    public final NumberPicker rtPicker;
    public final EditText rtText;
    public final View rtMask;
    public final View rtDone;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so showing or
     * hiding rtPickerGroup or sdPickerGroup moves that whole set at once.
     */
    public final Group rtPickerGroup;
    public final NumberPicker sdPicker;
    public final EditText sdText;
    public final View sdMask;
    public final View sdDone;
    public final Group sdPickerGroup;

    private DescribeRangeBinding(ConstraintLayout root) {
        this.root = root;
        this.adMob = root.findViewById(R.id.ad_mob);
        this.rtPicker = root.findViewById(R.id.rt_picker);
        this.rtText = root.findViewById(R.id.rt_text);
        this.rtMask = root.findViewById(R.id.rt_mask);
        this.rtDone = root.findViewById(R.id.rt_done);
        this.rtPickerGroup = root.findViewById(R.id.rt_picker_group);
        this.sdPicker = root.findViewById(R.id.sd_picker);
        this.sdText = root.findViewById(R.id.sd_text);
        this.sdMask = root.findViewById(R.id.sd_mask);
        this.sdDone = root.findViewById(R.id.sd_done);
        this.sdPickerGroup = root.findViewById(R.id.sd_picker_group);
    }

    /**
     * The root must be a ConstraintLayout. With attach true and a parent, LayoutInflater returns
     * the parent and the cast applies to it.
     */
    public static DescribeRangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View v = inflater.inflate(R.layout.fragment_describe_range, parent, attach);
        return new DescribeRangeBinding((ConstraintLayout) v);
    }
}
