/*
 * Long-press handlers on the TransferEditorActivity held in host, acting only while locked is
 * false: mode 0 shows picker 1, and modes 1 and 2 turn off autoPick and select account "A" or "T".
 * Each known mode returns true even when locked blocks the action, which consumes the long press
 * so no click follows; any other mode throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import io.jalnevik.moneyio.ui.TransferEditorActivity;

public final class TransferEditorLongClickListener implements View.OnLongClickListener {
    public final Object host;
    public final int mode;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (mode) {
            case 0:
                if (!((TransferEditorActivity)host).locked) {
                    TransferEditorActivity.showPicker((TransferEditorActivity)host, 1);
                }
                return true;
            case 1:
                if (!((TransferEditorActivity)host).locked) {
                    ((TransferEditorActivity)host).autoPick = false;
                    TransferEditorActivity.selectAccount((TransferEditorActivity)host, "A");
                }
                return true;
            case 2:
                if (!((TransferEditorActivity)host).locked) {
                    ((TransferEditorActivity)host).autoPick = false;
                    TransferEditorActivity.selectAccount((TransferEditorActivity)host, "T");
                }
                return true;
            default:
                throw null;
        }
    }

    public TransferEditorLongClickListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }
}
