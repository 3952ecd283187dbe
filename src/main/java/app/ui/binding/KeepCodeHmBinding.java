package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.jalnevik.moneyio.R;

/** The views of activity_keep_code_hm that KeepCodeHmActivity names: the summary row, the code list and the snackbar's place. */
public final class KeepCodeHmBinding {
    public final ViewGroup root;
    public final RecyclerView summaryList;
    public final RecyclerView codeList;
    /** The snackbar's parent (the coordinator root) and the view it sits above (OpenAccountCoroutine). */
    public final ViewGroup snackbarParent;
    public final View snackbarAnchor;

    private KeepCodeHmBinding(ViewGroup root) {
        this.root = root;
        this.summaryList = root.findViewById(R.id.summary_list);
        this.codeList = root.findViewById(R.id.code_list);
        this.snackbarParent = root;
        this.snackbarAnchor = root.findViewById(R.id.snackbar_anchor);
    }

    public static KeepCodeHmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View v = inflater.inflate(R.layout.activity_keep_code_hm, parent, attach);
        return new KeepCodeHmBinding((ViewGroup) v);
    }
}
