// Shrunk name of com.google.android.material.dialog.MaterialAlertDialogBuilder, extending it:
// fields a / a_3 (the same AlertParams-like holder; its h is the message, applied by b()),
// c/d = setNegativeButton(int/CharSequence), e = setNeutralButton(int), f/g = setPositiveButton(int/CharSequence), b() = show().
package z1.d.b.b.w;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class b extends MaterialAlertDialogBuilder {
    /** The dialog parameters the code writes to: h is the message. */
    public static final class Params {
        public CharSequence h;
    }

    public final Params a = new Params();
    /** The same object as a (the decompiler's other name for it). */
    public final Params a_3 = a;

    public b(Context context) {
        super(context);
    }

    /** setNegativeButton(textId, listener) */
    public b c(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
        return this;
    }

    /** setNegativeButton(text, listener) */
    public b d(CharSequence text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
        return this;
    }

    /** setNeutralButton(textId, listener) */
    public b e(int textId, DialogInterface.OnClickListener listener) {
        setNeutralButton(textId, listener);
        return this;
    }

    /** setPositiveButton(textId, listener) */
    public b f(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    /** setPositiveButton(text, listener) */
    public b g(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    /** show(), after setMessage(a.h) when a message was written */
    public AlertDialog b() {
        if (a.h != null) {
            setMessage(a.h);
        }
        return show();
    }
}
