// Shrunk package of com.google.android.material.dialog.MaterialAlertDialogBuilder: the same members as z1.d.b.b.w.b.
package z1.d.b.b.w;

import android.content.Context;

public class MaterialAlertDialogBuilder extends b {
    public MaterialAlertDialogBuilder(Context context) {
        super(context);
    }
}
