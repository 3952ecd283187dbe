/*
 * Gathers the views of a subtotal discount panel into public final fields. The panel has amount,
 * discount and expenses texts, each paired with an assist text, plus close and prompt images, a
 * title, a guideline and several nested layouts. The static bind method looks these views up under
 * a root in a fixed order. It returns a binding only when every lookup succeeds; otherwise it
 * throws, naming the first absent ID. rootLayout and containerLayout both refer to the root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import io.jalnevik.moneyio.R;

public final class SubtotalDiscountBinding {
    public final ConstraintLayout rootLayout;
    /**
     * An invisible ConstraintLayout helper that other views can constrain to. It is found under
     * sa_gl_ve, the same ID SubtotalDetailBinding.bind looks up first.
     */
    public final Guideline        guideline;
    public final TextView         amountText;
    public final TextView         amountAssistText;
    public final ImageView        closeImage;
    public final TextView         discountText;
    public final TextView         discountAssistText;
    public final TextView         expensesText;
    public final TextView         expensesAssistText;
    public final ImageView        promptImage;
    public final TextView         titleText;
    public final ConstraintLayout beginLayout;
    public final ConstraintLayout contentLayout;
    /**
     * Set by bind to the same object as rootLayout, because bind looks up no separate container
     * view.
     */
    public final ConstraintLayout containerLayout;
    public final ConstraintLayout rangeLayout;
    public final ConstraintLayout titleLayout;
    public final ConstraintLayout topLayout;

    public SubtotalDiscountBinding(
            ConstraintLayout rootLayout, Guideline guideline,
            TextView amountText, TextView amountAssistText, ImageView closeImage,
            TextView discountText, TextView discountAssistText,
            TextView expensesText, TextView expensesAssistText, ImageView promptImage,
            TextView titleText, ConstraintLayout beginLayout, ConstraintLayout contentLayout,
            ConstraintLayout containerLayout, ConstraintLayout rangeLayout,
            ConstraintLayout titleLayout, ConstraintLayout topLayout) {
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.amountText = amountText;
        this.amountAssistText = amountAssistText;
        this.closeImage = closeImage;
        this.discountText = discountText;
        this.discountAssistText = discountAssistText;
        this.expensesText = expensesText;
        this.expensesAssistText = expensesAssistText;
        this.promptImage = promptImage;
        this.titleText = titleText;
        this.beginLayout = beginLayout;
        this.contentLayout = contentLayout;
        this.containerLayout = containerLayout;
        this.rangeLayout = rangeLayout;
        this.titleLayout = titleLayout;
        this.topLayout = topLayout;
    }

    /**
     * Uses findViewById on v, so each ID may match v or any of its descendants. Apart from the
     * discount pair, the IDs match ones SubtotalDetailBinding.bind also reads. A layout bound here
     * needs both su_discount views but none of the income or transfer views.
     */
    public static SubtotalDiscountBinding bind(View v) {
        int id = R.id.sa_gl_ve;
        // Leaves the block at the first missing view; id then names that view.
        missing:
        {
            Guideline         guideline = v.findViewById(id);
            if (guideline == null)              break missing;
            id = R.id.su_amount;
            TextView          amountText = v.findViewById(id);
            if (amountText == null)             break missing;
            id = R.id.su_amount_assist;
            TextView          amountAssistText = v.findViewById(id);
            if (amountAssistText == null)       break missing;
            id = R.id.su_close;
            ImageView         closeImage = v.findViewById(id);
            if (closeImage == null)             break missing;
            id = R.id.su_discount;
            TextView          discountText = v.findViewById(id);
            if (discountText == null)           break missing;
            id = R.id.su_discount_assist;
            TextView          discountAssistText = v.findViewById(id);
            if (discountAssistText == null)     break missing;
            id = R.id.su_expenses;
            TextView          expensesText = v.findViewById(id);
            if (expensesText == null)           break missing;
            id = R.id.su_expenses_assist;
            TextView          expensesAssistText = v.findViewById(id);
            if (expensesAssistText == null)     break missing;
            id = R.id.su_prompt;
            ImageView         promptImage = v.findViewById(id);
            if (promptImage == null)            break missing;
            id = R.id.su_title;
            TextView          titleText = v.findViewById(id);
            if (titleText == null)              break missing;
            id = R.id.subtotal_begin_layout;
            ConstraintLayout  beginLayout = v.findViewById(id);
            if (beginLayout == null)            break missing;
            id = R.id.subtotal_content_layout;
            ConstraintLayout  contentLayout = v.findViewById(id);
            if (contentLayout == null)          break missing;
            // The cast sits between the contentLayout and rangeLayout lookups. A root that is not
            // a ConstraintLayout raises ClassCastException here, before the three remaining
            // lookups, even if one of those views is also missing.
            ConstraintLayout  rootLayout = (ConstraintLayout) v;
            id = R.id.subtotal_range_layout;
            ConstraintLayout  rangeLayout = v.findViewById(id);
            if (rangeLayout == null)            break missing;
            id = R.id.subtotal_title_layout;
            ConstraintLayout  titleLayout = v.findViewById(id);
            if (titleLayout == null)            break missing;
            id = R.id.subtotal_top_layout;
            ConstraintLayout  topLayout = v.findViewById(id);
            if (topLayout == null)              break missing;

            // rootLayout fills both the root and containerLayout parameters, so the two fields
            // hold one object.
            return new SubtotalDiscountBinding(rootLayout, guideline, amountText, amountAssistText,
                closeImage, discountText, discountAssistText, expensesText, expensesAssistText,
                promptImage, titleText, beginLayout, contentLayout, rootLayout, rangeLayout,
                titleLayout, topLayout);
        }

        // Reached only through break. For example, a missing su_discount_assist leaves id at
        // R.id.su_discount_assist, and getResourceName turns it into the package:type/entry name
        // shown in the message.
        throw new NullPointerException("Missing required view with ID: "
            .concat(v.getResources().getResourceName(id)));
    }
}
