/*
 * Inflates activity_keep_hm and looks up its views once, keeping them in final fields. inflate is
 * the only way to build one. The private constructor casts the view to ConstraintLayout, then
 * resolves each id with findViewById, so an id missing from the layout leaves its field null. The
 * filter area is split into the ChipFilterBinding of filter_layout and a FilterBar holding two
 * ChipGroups.
 */
package app.main.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.binding.ChipFilterBinding;
import io.jalnevik.moneyio.R;

/**
 * The views of activity_keep_hm as KeepAccountHmActivity and its handlers name them: kaList and keepList are the one
 * record list; anchor is the new-expense button.
 */
public final class KeepAccountHmBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView summaryList;
    public final RecyclerView kaList;
    public final RecyclerView keepList;
    public final RecyclerView menuList;
    public final FloatingActionButton anchor;
    public final Group scrollGroup;
    public final TextView scrollYy;
    public final TextView scrollMd;
    public final AdView adMob;
    /** The category chips (fc_*) and the account chips (fa_*). */
    public final ChipFilterBinding filterLayout;
    public final FilterBar filterBar;

    /** The chips of the account and type filters. */
    public static final class FilterBar {
        public final ChipGroup accountChips;
        public final ChipGroup typeChips;

        /**
         * Package-private, so only the enclosing binding creates a FilterBar.
         */
        FilterBar(ChipGroup accountChips, ChipGroup typeChips) {
            this.accountChips = accountChips;
            this.typeChips = typeChips;
        }
    }

    /**
     * The cast happens at the call in inflate, before any lookup, so a root that is not a
     * ConstraintLayout throws ClassCastException and no binding is built.
     */
    private KeepAccountHmBinding(ConstraintLayout root) {
        this.rootView = root;
        this.summaryList = root.findViewById(R.id.summary_list);
        this.kaList = root.findViewById(R.id.keep_list);
        // keepList is the same RecyclerView object as kaList, so an adapter or scroll set through
        // either name shows on both.
        this.keepList = kaList;
        this.menuList = root.findViewById(R.id.menu_list);
        this.anchor = root.findViewById(R.id.anchor);
        this.scrollGroup = root.findViewById(R.id.scroll_group);
        this.scrollYy = root.findViewById(R.id.scroll_yy);
        this.scrollMd = root.findViewById(R.id.scroll_md);
        this.adMob = root.findViewById(R.id.ad_mob);
        // The filter_layout child is wrapped through ChipFilterBinding.bind rather than kept as a
        // plain view.
        this.filterLayout = ChipFilterBinding.bind(root.findViewById(R.id.filter_layout));
        // filter_items becomes accountChips and filter_types becomes typeChips, matching the
        // FilterBar constructor's argument order.
        this.filterBar = new FilterBar(root.findViewById(R.id.filter_items), root.findViewById(R.id.filter_types));
    }

    public static KeepAccountHmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View v = inflater.inflate(R.layout.activity_keep_hm, parent, attach);
        return new KeepAccountHmBinding((ConstraintLayout) v);
    }
}
