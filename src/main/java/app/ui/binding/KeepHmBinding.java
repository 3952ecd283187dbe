package app.ui.binding;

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

import io.jalnevik.moneyio.R;

/**
 * The views of activity_keep_hm that KeepHmActivity and its handlers name. keList and recyclerView are the one
 * record list under the two names the handlers use; snackbarAnchor is the add button.
 */
public final class KeepHmBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView summaryList;
    public final RecyclerView keList;
    public final RecyclerView recyclerView;
    public final RecyclerView menuList;
    public final FloatingActionButton snackbarAnchor;
    public final Group scrollGroup;
    public final TextView scrollYy;
    public final TextView scrollMd;
    public final AdView adMob;
    /** The category chips (fc_*) and the account chips (fa_*). */
    public final ChipFilterBinding filterLayout;
    public final FilterBar filterBar;

    /** The chips of the records' filter (the menu's "filter"). */
    public static final class FilterBar {
        public final ChipGroup filterItems;

        FilterBar(ChipGroup filterItems) {
            this.filterItems = filterItems;
        }
    }

    private KeepHmBinding(ConstraintLayout root) {
        this.rootView = root;
        this.summaryList = root.findViewById(R.id.summary_list);
        this.keList = root.findViewById(R.id.keep_list);
        this.recyclerView = keList;
        this.menuList = root.findViewById(R.id.menu_list);
        this.snackbarAnchor = root.findViewById(R.id.anchor);
        this.scrollGroup = root.findViewById(R.id.scroll_group);
        this.scrollYy = root.findViewById(R.id.scroll_yy);
        this.scrollMd = root.findViewById(R.id.scroll_md);
        this.adMob = root.findViewById(R.id.ad_mob);
        this.filterLayout = ChipFilterBinding.bind(root.findViewById(R.id.filter_layout));
        this.filterBar = new FilterBar(root.findViewById(R.id.filter_items));
    }

    public static KeepHmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View v = inflater.inflate(R.layout.activity_keep_hm, parent, attach);
        return new KeepHmBinding((ConstraintLayout) v);
    }
}
