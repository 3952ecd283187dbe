/*
 * Wraps an already inflated fragment_menu root and looks up its ad, its two titled lists with
 * their groups, and the account layout once, keeping them in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import io.jalnevik.moneyio.R;

/** The views of fragment_menu that MenuFragment names. */
public final class MenuBinding {
    public final ConstraintLayout root;
    public final AdView adMob;
    public final TextView m1Title;
    public final RecyclerView m1List;
    public final Group m1Group;
    public final TextView m2Title;
    public final RecyclerView m2List;
    public final Group m2Group;
    public final LinearLayout acLayout;

    /**
     * Each lookup searches the whole tree under root, and an id absent from that tree leaves its
     * field null.
     */
    private MenuBinding(ConstraintLayout root) {
        this.root = root;
        this.adMob = root.findViewById(R.id.ad_mob);
        this.m1Title = root.findViewById(R.id.m1_title);
        this.m1List = root.findViewById(R.id.m1_list);
        this.m1Group = root.findViewById(R.id.m1_group);
        this.m2Title = root.findViewById(R.id.m2_title);
        this.m2List = root.findViewById(R.id.m2_list);
        this.m2Group = root.findViewById(R.id.m2_group);
        this.acLayout = root.findViewById(R.id.ac_layout);
    }

    /**
     * Unlike the inflating bindings, bind takes a view the caller has inflated; it must be a
     * ConstraintLayout or the cast throws ClassCastException.
     */
    public static MenuBinding bind(View view) {
        return new MenuBinding((ConstraintLayout) view);
    }
}
