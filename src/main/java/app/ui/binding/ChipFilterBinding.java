/*
 * Holds typed references to the views of a chip filter layout with two matching parts, one under
 * fa_ IDs and one under fc_ IDs; each part has a cancel image, a chip group, a layout and a
 * horizontal scroller. The static bind method looks each view up under a root, in a fixed order.
 * It either builds the binding or throws, naming the first absent ID. Callers then reach the views
 * through public final fields, which cannot be reassigned after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;

import io.jalnevik.moneyio.R;

public final class ChipFilterBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView      faCancelImage;
    public final ChipGroup      faChipGroup;
    public final ConstraintLayout faLayout;
    public final HorizontalScrollView faScroll;
    public final ImageView      fcCancelImage;
    public final ChipGroup      fcChipGroup;
    public final ConstraintLayout fcLayout;
    public final HorizontalScrollView fcScroll;
    /**
     * When built by bind this is the same object as rootLayout, because both receive the cast root
     * view.
     */
    public final ConstraintLayout containerLayout;

    public ChipFilterBinding(
            ConstraintLayout rootLayout,
            ImageView faCancelImage, ChipGroup faChipGroup,
            ConstraintLayout faLayout, HorizontalScrollView faScroll,
            ImageView fcCancelImage, ChipGroup fcChipGroup,
            ConstraintLayout fcLayout, HorizontalScrollView fcScroll,
            ConstraintLayout containerLayout) {
        this.rootLayout = rootLayout;
        this.faCancelImage = faCancelImage;
        this.faChipGroup = faChipGroup;
        this.faLayout = faLayout;
        this.faScroll = faScroll;
        this.fcCancelImage = fcCancelImage;
        this.fcChipGroup = fcChipGroup;
        this.fcLayout = fcLayout;
        this.fcScroll = fcScroll;
        this.containerLayout = containerLayout;
    }

    /**
     * Lookups use findViewById on v, so each ID may match v itself or any of its descendants. The
     * cast of v to ConstraintLayout runs only after all eight lookups succeed. A root of another
     * type therefore throws ClassCastException at the return, not the missing-view exception.
     */
    public static ChipFilterBinding bind(View v) {
        int id = R.id.fa_cancel;
        // Leaves the block at the first missing view; id then names that view.
        missing:
        {
            ImageView     faCancelImage = v.findViewById(id);
            if (faCancelImage == null)      break missing;
            id = R.id.fa_chip_group;
            ChipGroup     faChipGroup   = v.findViewById(id);
            if (faChipGroup == null)        break missing;
            id = R.id.fa_layout;
            ConstraintLayout faLayout   = v.findViewById(id);
            if (faLayout == null)           break missing;
            id = R.id.fa_scroll;
            HorizontalScrollView faScroll = v.findViewById(id);
            if (faScroll == null)           break missing;
            id = R.id.fc_cancel;
            ImageView     fcCancelImage = v.findViewById(id);
            if (fcCancelImage == null)      break missing;
            id = R.id.fc_chip_group;
            ChipGroup     fcChipGroup   = v.findViewById(id);
            if (fcChipGroup == null)        break missing;
            id = R.id.fc_layout;
            ConstraintLayout fcLayout   = v.findViewById(id);
            if (fcLayout == null)           break missing;
            id = R.id.fc_scroll;
            HorizontalScrollView fcScroll = v.findViewById(id);
            if (fcScroll == null)           break missing;

            return new ChipFilterBinding((ConstraintLayout)v, faCancelImage, faChipGroup,
                faLayout, faScroll, fcCancelImage, fcChipGroup, fcLayout, fcScroll,
                (ConstraintLayout)v);
        }

        // Reached only through break. For example, if fa_layout is absent, id was last set to
        // R.id.fa_layout, so its resource name ends the message and the fa_scroll and fc_ lookups
        // never run.
        throw new NullPointerException("Missing required view with ID: "
            .concat(v.getResources().getResourceName(id)));
    }
}
