package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.jalnevik.moneyio.R;

/**
 * The views of activity_keep_code_hm that KeepCodeHmActivity and its handlers name: the code bar (back, clear the code
 * filter, code editor), the account filter chips, the summary row, the code list, the snackbar's place and the menu list.
 */
public final class KeepCodeHmBinding {
    public final ViewGroup root;
    public final RecyclerView summaryList;
    public final RecyclerView codeList;
    /** The snackbar's parent (the coordinator root) and the view it sits above (OpenAccountCoroutine). */
    public final ViewGroup snackbarParent;
    public final View snackbarAnchor;
    public final CodeBar codeBar;
    public final View codeBack;
    public final View codeClear;
    public final View codeEditor;
    public final ChipFilterBinding filterLayout;
    public final RecyclerView menuList;

    /** The code bar's place for the code filter shown (U/KeepCodeClickListener empties it). */
    public static final class CodeBar {
        public final ViewGroup container;

        CodeBar(ViewGroup container) {
            this.container = container;
        }
    }

    private KeepCodeHmBinding(ViewGroup root) {
        this.root = root;
        this.summaryList = root.findViewById(R.id.summary_list);
        this.codeList = root.findViewById(R.id.code_list);
        this.snackbarParent = root;
        this.snackbarAnchor = root.findViewById(R.id.snackbar_anchor);
        this.codeBar = new CodeBar(root.findViewById(R.id.code_bar_container));
        this.codeBack = root.findViewById(R.id.code_back);
        this.codeClear = root.findViewById(R.id.code_clear);
        this.codeEditor = root.findViewById(R.id.code_editor);
        this.filterLayout = ChipFilterBinding.bind(root.findViewById(R.id.filter_layout));
        this.menuList = root.findViewById(R.id.menu_list);
    }

    public static KeepCodeHmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View v = inflater.inflate(R.layout.activity_keep_code_hm, parent, attach);
        return new KeepCodeHmBinding((ViewGroup) v);
    }
}
