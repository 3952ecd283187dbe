/*
 * Routes clicks from color picker views to the ColorPickerDialog held in host, with the mode fixed
 * at construction picking the action. Mode 0 copies the clicked view's background tint into the
 * RGB text field and then moves focus to focusTarget; mode 1 starts a color update; any other mode
 * throws a NullPointerException.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.EditText;

import app.calendar.ColorPickerDialog;

public final class ColorFieldClickListener implements View.OnClickListener {
    public final Object host;
    public final int mode;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                EditText editText = ((ColorPickerDialog) host).binding.colorRgb;
                
                ColorPickerDialog colorPickerDialog = (ColorPickerDialog) host;
                
                // The color comes from the clicked view's own tint, so one listener serves every
                // swatch; only the tint list's default color is formatted by toHexString.
                ColorStateList colorStateList = view.getBackgroundTintList();
                
                editText.setText(ColorPickerDialog.toHexString(colorPickerDialog, colorStateList.getDefaultColor()));
                ((ColorPickerDialog) host).binding.focusTarget.requestFocus();
                return;
            case 1:
                ColorPickerDialog.startColorUpdate((ColorPickerDialog) host);
                return;
            default:
                throw null;
        }
    }

    public ColorFieldClickListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }
}
