/*
 * One click listener class serves two category editor buttons, chosen by the action code given at
 * construction; host is the editor activity. Action 0 stores the icon's current tint as a hex
 * colour on the category being edited. If a child category is marked selected, it then opens the
 * colour picker with that child's colour as the default. Action 1 requires a non-empty name and
 * icon, and shows a snackbar when either is missing. A valid but unchanged category just finishes
 * the activity, while a changed one is handed to doSave through the helper P. Any other action
 * code throws.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.snackbar.Snackbar;

import app.account.model.CategoryItem;
import finance.app.core.data.db.entity.Category;
import app.calendar.ColorPickerDialog;
import app.ui.binding.FormBinding;
import app.ui.handlers.CategoryEditorSaveCoroutineKt;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.CategoryEditorActivity;

import java.util.Arrays;
import java.util.Iterator;

public final class CategoryEditorClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;

    public CategoryEditorClickListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        if (action == 0) {
            CategoryItem appGetUiCategoryTierVo = ((CategoryEditorActivity) this.host).uiCategoryTierVo;
            CategoryEditorActivity categoryEditorActivity = (CategoryEditorActivity) this.host;
            ImageView imageView = categoryEditorActivity.binding.iconTwo;
            a2.p.c.j.d(imageView, "binding.ctIcon");
            ColorStateList backgroundTintList = imageView.getBackgroundTintList();
            a2.p.c.j.c(backgroundTintList);
            a2.p.c.j.d(backgroundTintList, "binding.ctIcon.backgroundTintList!!");
            // The default colour of the tint list is the colour currently shown behind the icon.
            int defaultColor = backgroundTintList.getDefaultColor();
            if (categoryEditorActivity == null) {
                throw null;
            }
            // Masking with 0xffffff drops the alpha byte, and zero padding keeps six uppercase hex
            // digits; for example 0xFF1E88E5 gives "#1E88E5" and 0xFF0000FF gives "#0000FF".
            String format = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(defaultColor & 0xffffff)}, 1));
            a2.p.c.j.d(format, "java.lang.String.format(format, *args)");
            // The colour is stored before the child lookup, so it is kept even when no dialog
            // opens.
            appGetUiCategoryTierVo.color = format;
            Iterable children = ((CategoryEditorActivity) this.host).ctChildAdapter.x;
            a2.p.c.j.d(children, "ctChildAdapter.data");
            // the first child flagged with 1 supplies the default colour
            Iterator it = children.iterator();
            Object obj;
            // The loop ends on the first child whose selected equals 1, or with obj null when none
            // matches.
            do {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
            } while (((Category) obj).selected != 1);
            Category contactInfo = (Category) obj;
            // With no selected child the click only updates the stored colour and opens nothing.
            if (contactInfo != null) {
                CategoryEditorActivity categoryEditorActivity2 = (CategoryEditorActivity) this.host;
                String defaultRgb = contactInfo.caColor;
                String currentRgb = ((CategoryEditorActivity) this.host).uiCategoryTierVo.color;
                String icon = ((CategoryEditorActivity) this.host).uiCategoryTierVo.icon;
                if (categoryEditorActivity2 == null) {
                    throw null;
                }
                ColorPickerDialog colorPickerDialog = new ColorPickerDialog();
                Bundle bundle = new Bundle();
                // The picker gets the child's colour as its default, the colour just stored as its
                // current value, the category icon, and the result of isAnyFlagSet under ipNoAds.
                bundle.putString("ipDefaultRgb", defaultRgb);
                bundle.putString("ipCurrentRgb", currentRgb);
                bundle.putString("ipIcon", icon);
                bundle.putBoolean("ipNoAds", categoryEditorActivity2.isAnyFlagSet());
                colorPickerDialog.setArguments(bundle);
                colorPickerDialog.show(categoryEditorActivity2.getSupportFragmentManager(), colorPickerDialog.getTag());
                return;
            }
            return;
        }
        if (action == 1) {
            CategoryEditorActivity categoryEditorActivity3 = (CategoryEditorActivity) this.host;
            CategoryItem categoryItem = categoryEditorActivity3.uiCategoryTierVo;
            if (categoryItem == null) {
                a2.p.c.j.l("uiCategoryTierVo");
                throw null;
            }
            // valid becomes true only when both name and icon are non-null and non-empty; for
            // example a name with an empty icon stays invalid.
            boolean valid = false;
            String name = categoryItem.name;
            if (name != null && name.length() != 0) {
                String icon = categoryItem.icon;
                if (icon != null && icon.length() != 0) {
                    valid = true;
                }
            }
            if (!valid) {
                String string = categoryEditorActivity3.getString(R.string.s_category_icon_input);
                a2.p.c.j.d(string, "getString(R.string.s_category_icon_input)");
                FormBinding formBinding = categoryEditorActivity3.binding;
                if (formBinding == null) {
                    a2.p.c.j.l("binding");
                    throw null;
                }
                Snackbar snackbar = Snackbar.make(formBinding.rootView, string, Snackbar.LENGTH_SHORT);
                FormBinding formBinding2 = categoryEditorActivity3.binding;
                if (formBinding2 == null) {
                    a2.p.c.j.l("binding");
                    throw null;
                }
                // Anchoring to the footer layout places the snackbar above the footer instead of
                // over it.
                snackbar.setAnchorView(formBinding2.footerLayout);
                snackbar.show();
            }
            if (valid) {
                // An invalid category stops after the snackbar; a valid one with no changes closes
                // the editor without saving.
                if (!categoryEditorActivity3.hasChanges()) {
                    categoryEditorActivity3.finish();
                    return;
                } else {
                    // The lambda passed to P calls doSave with this activity and the continuation
                    // it receives.
                    z1.d.b.b.c0.d.P(w1.a.i1.g, w1.a.v0.a(), null, (scope, cont) -> CategoryEditorSaveCoroutineKt.doSave(categoryEditorActivity3, cont), 2, null);
                    return;
                }
            }
            return;
        }
        throw null;
    }
}
