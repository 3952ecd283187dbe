// Shrunk name of com.google.android.material.datepicker.MaterialDatePicker (final, so wrapped):
// H0(fm, tag) = show, field s0 = the positive-button listeners (add registers one); nested d is its
// Builder: b() = datePicker(), field f = the selection, d(title) = setTitleText, a() = build.
package z1.d.b.b.v;

import java.util.LinkedHashSet;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

public final class q<S> {
    /** The wrapped real picker. */
    public final MaterialDatePicker<S> picker;
    /** onPositiveButtonClickListeners: add / remove hand on to the picker. */
    public final LinkedHashSet<MaterialPickerOnPositiveButtonClickListener<? super S>> s0;

    q(MaterialDatePicker<S> picker) {
        this.picker = picker;
        this.s0 = new LinkedHashSet<MaterialPickerOnPositiveButtonClickListener<? super S>>() {
            @Override
            public boolean add(MaterialPickerOnPositiveButtonClickListener<? super S> listener) {
                super.add(listener);
                return picker.addOnPositiveButtonClickListener(listener);
            }

            @Override
            @SuppressWarnings("unchecked")
            public boolean remove(Object listener) {
                super.remove(listener);
                return picker.removeOnPositiveButtonClickListener(
                        (MaterialPickerOnPositiveButtonClickListener<? super S>) listener);
            }
        };
    }

    /** show(manager, tag) */
    public void H0(FragmentManager manager, String tag) {
        picker.show(manager, tag);
    }

    @Override
    public String toString() {
        return picker.toString();
    }

    public static final class d<S> {
        private final MaterialDatePicker.Builder<S> builder;
        /** selection, applied by a() when set */
        public S f;

        private d(MaterialDatePicker.Builder<S> builder) {
            this.builder = builder;
        }

        /** datePicker() */
        public static d<Long> b() {
            return new d<>(MaterialDatePicker.Builder.datePicker());
        }

        /** setTitleText(text) */
        public d<S> d(CharSequence text) {
            builder.setTitleText(text);
            return this;
        }

        /** build() */
        public q<S> a() {
            if (f != null) {
                builder.setSelection(f);
            }
            return new q<>(builder.build());
        }
    }
}
