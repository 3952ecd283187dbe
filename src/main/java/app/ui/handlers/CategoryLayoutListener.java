/*
 * Reacts to every global layout pass of the category editor by comparing the visible window frame
 * with the decor view height, and toggles the editor's bottom controls when the keyboard goes up
 * or comes down. The activity's keyboardShown flag is the shared state that turns many layout
 * callbacks into one hide and one restore per change. Hiding takes away the ad view, the form and
 * action layouts and the icon. Restoring brings them back in reverse order, moves focus to the
 * first input and shows the icon only when the edited category has a color. The activity's binding
 * and its uiCategoryTierVo must be set before the restore path runs.
 */
package app.ui.handlers;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;

import a2.p.c.Intrinsics;
import io.jalnevik.moneyio.ui.CategoryEditorActivity;
import app.account.model.CategoryItem;
import app.ui.binding.FormBinding;

public final class CategoryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The editor whose window, binding, keyboardShown flag and uiCategoryTierVo this listener
     * reads and writes.
     */
    public final CategoryEditorActivity activity;

    public CategoryLayoutListener(CategoryEditorActivity categoryEditorActivity) {
        this.activity = categoryEditorActivity;
    }

    // hides the bottom controls while the soft keyboard covers more than 30% of the window
    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        Window window = this.activity.getWindow();
        Intrinsics.d(window, "window");
        // Fills rect with the visible display frame of the window, so rect.bottom is where the
        // area left uncovered by the soft keyboard ends.
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        boolean z = true;
        // A visible bottom below 70% of the decor height counts as keyboard up. For a decor height
        // of 2000 px, a bottom of 1200 gives 0.6 and takes the hide path, while 1900 gives 0.95
        // and takes the restore path.
        if ((((double) rect.bottom) * 1.0d) / ((double) window.getDecorView().getHeight()) < 0.7d) {
            CategoryEditorActivity categoryEditorActivity = this.activity;
            // Layout passes keep firing while the keyboard stays up, so the flag lets only the
            // first of them hide the controls; later passes fall through to the return without
            // changes.
            if (!categoryEditorActivity.keyboardShown) {
                categoryEditorActivity.keyboardShown = true;
                // The ad view is changed only when isAnyFlagSet is false, on both the hide and the
                // restore path, so while a flag is set its visibility is left as it was.
                if (!categoryEditorActivity.isAnyFlagSet()) {
                    android.view.View viewGroup = this.activity.binding.adView;
                    Intrinsics.d(viewGroup, "binding.adMob");
                    viewGroup.setVisibility(View.GONE);
                }
                CategoryEditorActivity categoryEditorActivity2 = this.activity;
                FormBinding formBinding = categoryEditorActivity2.binding;
                if (formBinding != null) {
                    ViewGroup viewGroup2 = formBinding.formLayout;
                    Intrinsics.d(viewGroup2, "binding.buttonLayout");
                    viewGroup2.setVisibility(View.GONE);
                    FormBinding formBinding2 = categoryEditorActivity2.binding;
                    if (formBinding2 != null) {
                        ViewGroup viewGroup3 = formBinding2.actionLayout;
                        Intrinsics.d(viewGroup3, "binding.ctEditor");
                        viewGroup3.setVisibility(View.GONE);
                        FormBinding formBinding3 = categoryEditorActivity2.binding;
                        if (formBinding3 != null) {
                            ImageView imageView = formBinding3.iconOne;
                            Intrinsics.d(imageView, "binding.colorPicker");
                            imageView.setVisibility(View.GONE);
                            return;
                        }
                        Intrinsics.l("binding");
                        throw null;
                    }
                    Intrinsics.l("binding");
                    throw null;
                }
                // A null binding at any of these steps ends the callback by throwing.
                Intrinsics.l("binding");
                throw null;
            }
            return;
        }
        CategoryEditorActivity categoryEditorActivity3 = this.activity;
        // Restores only on the first layout pass after the keyboard went away; if keyboardShown is
        // already false, nothing happens.
        if (categoryEditorActivity3.keyboardShown) {
            categoryEditorActivity3.keyboardShown = false;
            FormBinding formBinding4 = categoryEditorActivity3.binding;
            if (formBinding4 != null) {
                // Focus returns to the first input field before the controls reappear.
                formBinding4.inputOne.requestFocus();
                CategoryEditorActivity categoryEditorActivity4 = this.activity;
                FormBinding formBinding5 = categoryEditorActivity4.binding;
                if (formBinding5 != null) {
                    ImageView imageView2 = formBinding5.iconOne;
                    Intrinsics.d(imageView2, "binding.colorPicker");
                    CategoryItem categoryItem = categoryEditorActivity4.uiCategoryTierVo;
                    if (categoryItem != null) {
                        String str = categoryItem.color;
                        // z starts true and becomes false only for a non-null, non-empty color; z
                        // ^ true inverts it, so a null or empty color leaves the icon GONE and any
                        // other color shows it.
                        if (str != null && str.length() != 0) {
                            z = false;
                        }
                        imageView2.setVisibility(z ^ true ? View.VISIBLE : View.GONE);
                        FormBinding formBinding6 = categoryEditorActivity4.binding;
                        if (formBinding6 != null) {
                            ViewGroup viewGroup4 = formBinding6.actionLayout;
                            Intrinsics.d(viewGroup4, "binding.ctEditor");
                            viewGroup4.setVisibility(View.VISIBLE);
                            FormBinding formBinding7 = categoryEditorActivity4.binding;
                            if (formBinding7 != null) {
                                ViewGroup viewGroup5 = formBinding7.formLayout;
                                Intrinsics.d(viewGroup5, "binding.buttonLayout");
                                viewGroup5.setVisibility(View.VISIBLE);
                                if (!this.activity.isAnyFlagSet()) {
                                    android.view.View viewGroup6 = this.activity.binding.adView;
                                    Intrinsics.d(viewGroup6, "binding.adMob");
                                    viewGroup6.setVisibility(View.VISIBLE);
                                    return;
                                }
                                return;
                            }
                            Intrinsics.l("binding");
                            throw null;
                        }
                        Intrinsics.l("binding");
                        throw null;
                    }
                    // The restore also needs the edited category; when uiCategoryTierVo is null
                    // the callback throws here.
                    Intrinsics.l("uiCategoryTierVo");
                    throw null;
                }
                Intrinsics.l("binding");
                throw null;
            }
            Intrinsics.l("binding");
            throw null;
        }
    }
}
