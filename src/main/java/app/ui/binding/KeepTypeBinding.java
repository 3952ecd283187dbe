/*
 * Inflates fragment_keep_type and looks up its two groups with their type lists, the title, the
 * account layout and the ad once, keeping them in final fields; the private constructor leaves
 * inflate as the only way to build one.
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

import io.jalnevik.moneyio.R;

/** The views of fragment_keep_type that the keep-type sheet (KeepTypeSheet, KeepTypeAttachTask) names. */
public final class KeepTypeBinding {
    public final ConstraintLayout root;
    public final Group keGroup;
    public final RecyclerView keTypeList;
    public final Group trGroup;
    public final TextView trTitle;
    public final RecyclerView trTypeList;
    public final View acLayout;
    public final AdView adMob;

    /**
     * A missing id leaves its field null, and a view whose type differs from its field's type
     * throws ClassCastException here.
     */
    private KeepTypeBinding(ConstraintLayout root) {
        this.root = root;
        this.keGroup = root.findViewById(R.id.ke_group);
        this.keTypeList = root.findViewById(R.id.ke_type_list);
        this.trGroup = root.findViewById(R.id.tr_group);
        this.trTitle = root.findViewById(R.id.tr_title);
        this.trTypeList = root.findViewById(R.id.tr_type_list);
        this.acLayout = root.findViewById(R.id.ac_layout);
        this.adMob = root.findViewById(R.id.ad_mob);
    }

    public static KeepTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The inflated root must be a ConstraintLayout; when attach is true and parent is
        // non-null, inflate returns the parent instead, so the parent must be one.
        View v = inflater.inflate(R.layout.fragment_keep_type, parent, attach);
        return new KeepTypeBinding((ConstraintLayout) v);
    }
}
