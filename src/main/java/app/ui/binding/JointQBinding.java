/*
 * Inflates the joint screen's layout and collects its two lists and three buttons into final
 * fields. It also collects the wait overlay with its wait, done and warning groups and texts, and
 * the prompt bar. inflate is the only entry point: it casts the root, and the private constructor
 * finds each child once by id.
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

/** The views of activity_joint_q that JointQActivity and its handlers name. */
public final class JointQBinding {
    public final ConstraintLayout root;
    public final RecyclerView joTypeList;
    public final RecyclerView joList;
    public final MaterialButton joJoin;
    public final MaterialButton joShare;
    public final MaterialButton joImport;
    /**
     * The overlay and its groups are found from the root, not from inside waitLayout, so each need
     * only be somewhere in the layout. BackupQBinding looks up the same wait and prompt ids, and
     * InvoicePrizeBinding the same wait, done and warning ids.
     */
    public final ViewGroup waitLayout;
    public final View waitGroup;
    public final TextView waitText;
    public final View doneGroup;
    public final TextView doneText;
    public final View warningGroup;
    public final TextView warningText;
    public final View promptInfoLayout;
    public final TextView promptInfoText;

    private JointQBinding(ConstraintLayout root) {
        this.root = root;
        this.joTypeList = root.findViewById(R.id.jo_type_list);
        this.joList = root.findViewById(R.id.jo_list);
        this.joJoin = root.findViewById(R.id.jo_join);
        this.joShare = root.findViewById(R.id.jo_share);
        this.joImport = root.findViewById(R.id.jo_import);
        this.waitLayout = root.findViewById(R.id.wait_layout);
        this.waitGroup = root.findViewById(R.id.wait_group);
        this.waitText = root.findViewById(R.id.wait_text);
        this.doneGroup = root.findViewById(R.id.done_group);
        this.doneText = root.findViewById(R.id.done_text);
        this.warningGroup = root.findViewById(R.id.warning_group);
        this.warningText = root.findViewById(R.id.warning_text);
        this.promptInfoLayout = root.findViewById(R.id.prompt_info_layout);
        this.promptInfoText = root.findViewById(R.id.prompt_info_text);
    }

    /**
     * The root must be a ConstraintLayout. With attach true and a parent, the returned view is the
     * parent, and the cast applies to it.
     */
    public static JointQBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View v = inflater.inflate(R.layout.activity_joint_q, parent, attach);
        return new JointQBinding((ConstraintLayout) v);
    }
}
