package unnamed;

import android.widget.NumberPicker;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.TransferEditorActivity;

/**
 * Action 0 stores the picked value as the transfer interval. Action 1 picks the transfer type.
 * Target must be a TransferEditorActivity; other codes throw a NullPointerException.
 */
public final class TransferValueChangeListener implements NumberPicker.OnValueChangeListener {
    public final int action;
    public final Object target;

    public TransferValueChangeListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.widget.NumberPicker.OnValueChangeListener
    public final void onValueChange(NumberPicker picker, int i, int i2) {
        int i3 = this.action;
        if (i3 == 0) {
            TransferEditorActivity transferEditorActivity = (TransferEditorActivity) this.target;
            // Only the new value (i2) is used; the previous value (i) is ignored. The cycle day, type and
            // start are carried over unchanged.
            transferEditorActivity.setupCycle(transferEditorActivity.uiTransferEditorVo.cyDay, transferEditorActivity.uiTransferEditorVo.cyType, i2, transferEditorActivity.uiTransferEditorVo.cyStart);
        } else if (i3 == 1) {
            // The new picker value indexes cy_type_value. Every value the picker can take needs an
            // entry there, or the lookup throws ArrayIndexOutOfBoundsException.
            String[] stringArray = ((TransferEditorActivity) this.target).getResources().getStringArray(R.array.cy_type_value);
            a2.p.c.j.d(stringArray, "resources.getStringArray(R.array.cy_type_value)");
            TransferEditorActivity transferEditorActivity2 = (TransferEditorActivity) this.target;
            int id = transferEditorActivity2.uiTransferEditorVo.cyDay;
            String cyType = transferEditorActivity2.uiTransferEditorVo.cyType;
            // Keep the first character of the current type and append the selected type value
            transferEditorActivity2.setupCycle(id, a2.p.c.j.j(cyType != null ? z1.d.b.b.c0.d.w(cyType, 1) : null, stringArray[i2]), transferEditorActivity2.uiTransferEditorVo.cyNumber, transferEditorActivity2.uiTransferEditorVo.cyStart);
        } else {
            throw null;
        }
    }
}
