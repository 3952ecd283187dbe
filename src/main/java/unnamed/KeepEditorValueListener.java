/*
 * Reacts to NumberPicker changes on the cycle settings of the KeepEditorActivity held in host.
 * Both modes read the current cycle setting from the host and pass it back through applyCycle with
 * one part replaced: mode 0 swaps in the picker's new value, and mode 1 swaps in a new cycle text
 * built with an entry of the cy_type_value array. Any other mode throws a NullPointerException.
 */
package unnamed;

import android.content.res.Resources;
import android.widget.NumberPicker;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.KeepEditorActivity;

public final class KeepEditorValueListener implements NumberPicker.OnValueChangeListener {
    public final Object host;
    public final int mode;

    @Override // android.widget.NumberPicker.OnValueChangeListener
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        switch (mode) {
            case 0:
                KeepEditorActivity keepEditorActivity = (KeepEditorActivity) host;
                
                String cycleMode = KeepEditorActivity.getCycleSetting(keepEditorActivity).cycleMode;
                String cycleText = KeepEditorActivity.getCycleSetting((KeepEditorActivity) host).cycleText;
                // cycleMode, cycleText and cycleLimit pass through unchanged; only newVal takes
                // the place that mode 1 fills with cycleValue.
                KeepEditorActivity.applyCycle(keepEditorActivity, cycleMode, cycleText, newVal, KeepEditorActivity.getCycleSetting((KeepEditorActivity) host).cycleLimit);
                return;
            case 1:
                Resources resources = ((KeepEditorActivity) host).getResources();
                
                String[] stringArray = resources.getStringArray(R.array.cy_type_value);
                
                KeepEditorActivity editorActivity = (KeepEditorActivity) host;
                String currentMode = KeepEditorActivity.getCycleSetting(editorActivity).cycleMode;
                String currentText = KeepEditorActivity.getCycleSetting((KeepEditorActivity) host).cycleText;
                // Swap the last character of the cycle text for the picked cy type value
                KeepEditorActivity.applyCycle(editorActivity, currentMode, a2.p.c.j.j(currentText != null ? z1.d.b.b.c0.d.w(currentText, 1) : null, stringArray[newVal]), KeepEditorActivity.getCycleSetting((KeepEditorActivity) host).cycleValue, KeepEditorActivity.getCycleSetting((KeepEditorActivity) host).cycleLimit);
                return;
            default:
                throw null;
        }
    }

    public KeepEditorValueListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }
}
