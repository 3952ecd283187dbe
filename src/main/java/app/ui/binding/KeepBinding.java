/*
 * Inflates the records screen layout and keeps its lists, anchor button, scroll-date group and ad
 * as final fields. inflate is the only entry point, and the private constructor finds each child
 * once by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.jalnevik.moneyio.R;

/**
 * The views of activity_keep that KeepActivity and its handlers name. recyclerView and keepList
 * are the one record list under the two names the handlers use.
 */
public final class KeepBinding {
    public final ConstraintLayout root;
    public final RecyclerView summaryList;
    public final RecyclerView keepList;
    public final RecyclerView recyclerView;
    public final RecyclerView menuList;
    public final FloatingActionButton anchor;
    /**
     * scrollGroup is a ConstraintLayout Group, so setting its visibility applies to every view the
     * layout lists in it, including scrollYy and scrollMd if they are among them.
     */
    public final Group scrollGroup;
    public final TextView scrollYy;
    public final TextView scrollMd;
    public final AdView adMob;

    private KeepBinding(ConstraintLayout root) {
        this.root = root;
        this.summaryList = root.findViewById(R.id.summary_list);
        this.keepList = root.findViewById(R.id.keep_list);
        // Reuses the view just found instead of making a second lookup, so both fields hold one
        // object. This line must stay after the keepList assignment, since reading a blank final
        // field by its simple name before it is assigned does not compile.
        this.recyclerView = keepList;
        this.menuList = root.findViewById(R.id.menu_list);
        this.anchor = root.findViewById(R.id.anchor);
        this.scrollGroup = root.findViewById(R.id.scroll_group);
        this.scrollYy = root.findViewById(R.id.scroll_yy);
        this.scrollMd = root.findViewById(R.id.scroll_md);
        this.adMob = root.findViewById(R.id.ad_mob);
    }

    /**
     * Needs a ConstraintLayout root. With attach true and a parent, the cast applies to the parent
     * that LayoutInflater returns.
     */
    public static KeepBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View v = inflater.inflate(R.layout.activity_keep, parent, attach);
        return new KeepBinding((ConstraintLayout) v);
    }
}
