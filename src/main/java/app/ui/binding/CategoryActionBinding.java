/*
 * Inflates the category action sheet and gathers its header views (icon, assist, value, usage) and
 * its four action views into final fields. inflate is the only entry point, and the private
 * constructor finds each child once by id from the cast root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;

import io.jalnevik.moneyio.R;

/** The views of fragment_category_action that the category action sheet names. */
public final class CategoryActionBinding {
    public final ConstraintLayout root;
    public final AdView adMob;
    public final TextView bottomTitle;
    public final ImageView ctIcon;
    public final TextView ctAssist;
    public final TextView ctValue;
    public final TextView ctUsage;
    /**
     * The four actions are held as plain View, which is enough for click listeners and visibility;
     * anything type-specific needs a cast.
     */
    public final View ctDeactivate;
    public final View ctActivate;
    public final View ctRemove;
    public final View ctEdit;

    private CategoryActionBinding(ConstraintLayout root) {
        this.root = root;
        this.adMob = root.findViewById(R.id.ad_mob);
        this.bottomTitle = root.findViewById(R.id.bottom_title);
        this.ctIcon = root.findViewById(R.id.ct_icon);
        this.ctAssist = root.findViewById(R.id.ct_assist);
        this.ctValue = root.findViewById(R.id.ct_value);
        this.ctUsage = root.findViewById(R.id.ct_usage);
        this.ctDeactivate = root.findViewById(R.id.ct_deactivate);
        this.ctActivate = root.findViewById(R.id.ct_activate);
        this.ctRemove = root.findViewById(R.id.ct_remove);
        this.ctEdit = root.findViewById(R.id.ct_edit);
    }

    /**
     * Needs a ConstraintLayout root. With attach true and a parent, the cast applies to the parent
     * that LayoutInflater returns.
     */
    public static CategoryActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View v = inflater.inflate(R.layout.fragment_category_action, parent, attach);
        return new CategoryActionBinding((ConstraintLayout) v);
    }
}
