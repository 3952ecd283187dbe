/*
 * Inflates the backup screen's layout and gathers its two lists, its buttons, the wait overlay and
 * the prompt bar into final fields. The static inflate is the only entry point: it inflates, casts
 * the root and passes it to the private constructor, which finds each child once by id. The fields
 * then stay fixed for the life of that view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import io.jalnevik.moneyio.R;

/** The views of activity_backup_q that BackupQActivity and its handlers name. */
public final class BackupQBinding {
    public final ConstraintLayout root;
    public final RecyclerView baTypeList;
    public final RecyclerView baList;
    public final MaterialButton baBackup;
    public final MaterialButton baPicker;
    public final MaterialButton baExport;
    public final MaterialButton baRestore;
    public final MaterialButton baSetting;
    public final MaterialButton baChange;
    public final MaterialButton baDelete;
    public final TextView apInfo;
    /**
     * The wait overlay is held as a ViewGroup. Its group, wait text and done text are found from
     * the root rather than from inside the overlay, so each need only be somewhere in the layout.
     */
    public final ViewGroup waitLayout;
    public final View waitGroup;
    public final TextView waitText;
    public final TextView doneText;
    public final View promptInfoLayout;
    public final TextView promptInfoText;

    /**
     * findViewById gives null for an id the layout lacks, and each field's declared type is the
     * cast target. A view of another class therefore throws ClassCastException here at
     * construction rather than later in a handler.
     */
    private BackupQBinding(ConstraintLayout root) {
        this.root = root;
        this.baTypeList = root.findViewById(R.id.ba_type_list);
        this.baList = root.findViewById(R.id.ba_list);
        this.baBackup = root.findViewById(R.id.ba_backup);
        this.baPicker = root.findViewById(R.id.ba_picker);
        this.baExport = root.findViewById(R.id.ba_export);
        this.baRestore = root.findViewById(R.id.ba_restore);
        this.baSetting = root.findViewById(R.id.ba_setting);
        this.baChange = root.findViewById(R.id.ba_change);
        this.baDelete = root.findViewById(R.id.ba_delete);
        this.apInfo = root.findViewById(R.id.ap_info);
        this.waitLayout = root.findViewById(R.id.wait_layout);
        this.waitGroup = root.findViewById(R.id.wait_group);
        this.waitText = root.findViewById(R.id.wait_text);
        this.doneText = root.findViewById(R.id.done_text);
        this.promptInfoLayout = root.findViewById(R.id.prompt_info_layout);
        this.promptInfoText = root.findViewById(R.id.prompt_info_text);
    }

    /**
     * The layout root must be a ConstraintLayout. When attach is true and a parent is given,
     * LayoutInflater returns the parent, and this cast applies to the parent instead.
     */
    public static BackupQBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View v = inflater.inflate(R.layout.activity_backup_q, parent, attach);
        return new BackupQBinding((ConstraintLayout) v);
    }
}
