/*
 * Handles DescribeRangeDialog's controls by type: 0 and 2 open or close the range-type and
 * sort-date pickers, and 1 and 3 call saveRangeType and saveSortDate. Opening a picker empties its
 * text field, sets the picker value from the dialog's value array and an app-wide default, and
 * makes the group VISIBLE. Closing sets the group GONE and calls showRangeType or showSortDate.
 * Other types throw NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.constraintlayout.widget.Group;

import app.calendar.DescribeRangeDialog;
import io.jalnevik.moneyio.base.App;

public final class PickerToggleClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                DescribeRangeDialog dialog = (DescribeRangeDialog) owner;
                View pickerGroup = dialog.binding.rtPickerGroup;
                a2.p.c.j.d(pickerGroup, "binding.rtPickerGroup");
                // Only GONE counts as closed. An INVISIBLE group takes the else branch and becomes
                // GONE, so the next click opens it.
                boolean show = pickerGroup.getVisibility() == View.GONE;
                if (show) {
                    EditText el = dialog.binding.rtText;
                    a2.p.c.j.d(el, "binding.rtText");
                    el.setText((CharSequence) null);
                    NumberPicker np = dialog.binding.rtPicker;
                    a2.p.c.j.d(np, "binding.rtPicker");
                    String[] rangeTypeValue = dialog.rangeTypeValue;
                    // rangeTypeValue must be set on the dialog before the first click that opens
                    // the picker; if it is still null, the click ends with an exception.
                    if (rangeTypeValue == null) {
                        a2.p.c.j.l("rangeTypeValue");
                        throw null;
                    }
                    // Each opening resets the picker from rangeTypeValue and App.defaultRangeType,
                    // replacing whatever value it showed when it was last closed.
                    np.setValue(z1.d.b.b.c0.d.H(rangeTypeValue, App.defaultRangeType));
                    Group grp = dialog.binding.rtPickerGroup;
                    a2.p.c.j.d(grp, "binding.rtPickerGroup");
                    grp.setVisibility(View.VISIBLE);
                } else {
                    Group grp = dialog.binding.rtPickerGroup;
                    a2.p.c.j.d(grp, "binding.rtPickerGroup");
                    grp.setVisibility(View.GONE);
                    // Closing calls only showRangeType; saveRangeType runs solely for type 1.
                    dialog.showRangeType();
                }
                return;
            }
            case 1: {
                ((DescribeRangeDialog) owner).saveRangeType();
                return;
            }
            case 2: {
                DescribeRangeDialog dialog = (DescribeRangeDialog) owner;
                View pickerGroup = dialog.binding.sdPickerGroup;
                a2.p.c.j.d(pickerGroup, "binding.sdPickerGroup");
                boolean show = pickerGroup.getVisibility() == View.GONE;
                if (show) {
                    EditText el = dialog.binding.sdText;
                    a2.p.c.j.d(el, "binding.sdText");
                    el.setText((CharSequence) null);
                    NumberPicker np = dialog.binding.sdPicker;
                    a2.p.c.j.d(np, "binding.sdPicker");
                    int[] sortDateValue = dialog.sortDateValue;
                    if (sortDateValue == null) {
                        a2.p.c.j.l("sortDateValue");
                        throw null;
                    }
                    // Same steps as type 0, but the default comes from
                    // App.Companion.getDefaultSortDate() and the values come from the int array
                    // sortDateValue.
                    np.setValue(z1.d.b.b.c0.d.G(sortDateValue, App.Companion.getDefaultSortDate()));
                    Group grp = dialog.binding.sdPickerGroup;
                    a2.p.c.j.d(grp, "binding.sdPickerGroup");
                    grp.setVisibility(View.VISIBLE);
                } else {
                    Group grp = dialog.binding.sdPickerGroup;
                    a2.p.c.j.d(grp, "binding.sdPickerGroup");
                    grp.setVisibility(View.GONE);
                    dialog.showSortDate();
                }
                return;
            }
            case 3: {
                ((DescribeRangeDialog) owner).saveSortDate();
                return;
            }
            default:
                throw null;
        }
    }

    public PickerToggleClickListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }
}
