/*
 * Gathers the views of a subtotal panel into public final fields. The panel has amount,
 * exTransfer, expenses, inTransfer and income texts, each paired with an assist text, plus close
 * and prompt images, a title, a guideline and several nested layouts. The static bind method looks
 * these views up under a root in a fixed order. It returns a binding only if every lookup
 * succeeds; otherwise it throws, naming the first absent ID. rootLayout and containerLayout both
 * end up as the root view itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import io.jalnevik.moneyio.R;

public final class SubtotalDetailBinding {
    public final ConstraintLayout rootLayout;
    /**
     * A Guideline is an invisible ConstraintLayout helper that gives other views a line to
     * constrain to. bind looks it up first, under sa_gl_ve rather than an su_ ID.
     */
    public final Guideline        guideline;
    public final TextView         amountText;
    /**
     * Each value text has an assist partner declared directly after it, and the constructor keeps
     * each pair adjacent in the same way.
     */
    public final TextView         amountAssistText;
    public final ImageView        closeImage;
    public final TextView         exTransferText;
    public final TextView         exTransferAssistText;
    public final TextView         expensesText;
    public final TextView         expensesAssistText;
    public final TextView         inTransferText;
    public final TextView         inTransferAssistText;
    public final TextView         incomeText;
    public final TextView         incomeAssistText;
    public final ImageView        promptImage;
    public final TextView         titleText;
    public final ConstraintLayout beginLayout;
    public final ConstraintLayout contentLayout;
    /**
     * bind fills this with the same root object as rootLayout, so for bindings made there the two
     * fields are interchangeable.
     */
    public final ConstraintLayout containerLayout;
    public final ConstraintLayout rangeLayout;
    public final ConstraintLayout titleLayout;
    public final ConstraintLayout topLayout;

    public SubtotalDetailBinding(
            ConstraintLayout rootLayout, Guideline guideline,
            TextView amountText, TextView amountAssistText, ImageView closeImage,
            TextView exTransferText, TextView exTransferAssistText,
            TextView expensesText, TextView expensesAssistText,
            TextView inTransferText, TextView inTransferAssistText,
            TextView incomeText, TextView incomeAssistText, ImageView promptImage, TextView titleText,
            ConstraintLayout beginLayout, ConstraintLayout contentLayout,
            ConstraintLayout containerLayout, ConstraintLayout rangeLayout,
            ConstraintLayout titleLayout, ConstraintLayout topLayout) {
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.amountText = amountText;
        this.amountAssistText = amountAssistText;
        this.closeImage = closeImage;
        this.exTransferText = exTransferText;
        this.exTransferAssistText = exTransferAssistText;
        this.expensesText = expensesText;
        this.expensesAssistText = expensesAssistText;
        this.inTransferText = inTransferText;
        this.inTransferAssistText = inTransferAssistText;
        this.incomeText = incomeText;
        this.incomeAssistText = incomeAssistText;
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
     * Uses findViewById on v, which matches v itself or any descendant. Many su_ IDs and all
     * subtotal_ IDs here are also read by SubtotalDiscountBinding.bind. This method differs by
     * needing the exTransfer, inTransfer and income texts, where that one needs the discount
     * texts. A layout passed here must therefore contain all twenty looked-up views.
     */
    public static SubtotalDetailBinding bind(View v) {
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
            id = R.id.su_ex_transfer;
            TextView          exTransferText = v.findViewById(id);
            if (exTransferText == null)         break missing;
            id = R.id.su_ex_transfer_assist;
            TextView          exTransferAssistText = v.findViewById(id);
            if (exTransferAssistText == null)   break missing;
            id = R.id.su_expenses;
            TextView          expensesText = v.findViewById(id);
            if (expensesText == null)           break missing;
            id = R.id.su_expenses_assist;
            TextView          expensesAssistText = v.findViewById(id);
            if (expensesAssistText == null)     break missing;
            id = R.id.su_in_transfer;
            TextView          inTransferText = v.findViewById(id);
            if (inTransferText == null)         break missing;
            id = R.id.su_in_transfer_assist;
            TextView          inTransferAssistText = v.findViewById(id);
            if (inTransferAssistText == null)   break missing;
            id = R.id.su_income;
            TextView          incomeText = v.findViewById(id);
            if (incomeText == null)             break missing;
            id = R.id.su_income_assist;
            TextView          incomeAssistText = v.findViewById(id);
            if (incomeAssistText == null)       break missing;
            id = R.id.su_prompt;
            ImageView         promptImage  = v.findViewById(id);
            if (promptImage == null)            break missing;
            id = R.id.su_title;
            TextView          titleText  = v.findViewById(id);
            if (titleText == null)              break missing;
            id = R.id.subtotal_begin_layout;
            ConstraintLayout  beginLayout = v.findViewById(id);
            if (beginLayout == null)            break missing;
            id = R.id.subtotal_content_layout;
            ConstraintLayout  contentLayout = v.findViewById(id);
            if (contentLayout == null)          break missing;
            // The cast runs in the middle of the sequence, after contentLayout is found and before
            // rangeLayout is looked up. If v is not a ConstraintLayout, ClassCastException is
            // thrown here even when later views such as subtotal_range_layout are also absent, so
            // the missing-view message is never reached.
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

            // rootLayout is passed twice: once for the root field and once for containerLayout.
            // bind looks up no separate container view.
            return new SubtotalDetailBinding(rootLayout, guideline, amountText, amountAssistText,
                closeImage, exTransferText, exTransferAssistText, expensesText, expensesAssistText,
                inTransferText, inTransferAssistText, incomeText, incomeAssistText, promptImage,
                titleText, beginLayout, contentLayout, rootLayout, rangeLayout, titleLayout,
                topLayout);
        }

        // Reached only through break. For example, if su_income_assist is absent, id still holds
        // R.id.su_income_assist, and getResourceName returns its full package:type/entry name for
        // the message.
        throw new NullPointerException("Missing required view with ID: "
            .concat(v.getResources().getResourceName(id)));
    }
}
