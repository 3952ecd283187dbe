// Shrunk name of com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener:
// a(selection) is onPositiveButtonClick(selection).
package z1.d.b.b.v;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

public interface s<S> extends MaterialPickerOnPositiveButtonClickListener<S> {
    /** onPositiveButtonClick */
    void a(S selection);

    /**
     * Unlike the library interface, where onPositiveButtonClick is abstract, this stub supplies it
     * and forwards the selection to a.
     */
    @Override
    default void onPositiveButtonClick(S selection) {
        a(selection);
    }
}
