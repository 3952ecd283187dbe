package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.jalnevik.moneyio.R;

/** The views of activity_keep_code_hm that KeepCodeHmActivity names: the summary row and the code list. */
public final class KeepCodeHmBinding {
    public final ViewGroup root;
    public final RecyclerView summaryList;
    public final RecyclerView codeList;

    private KeepCodeHmBinding(ViewGroup root) {
        this.root = root;
        this.summaryList = root.findViewById(R.id.summary_list);
        this.codeList = root.findViewById(R.id.code_list);
    }

    public static KeepCodeHmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View v = inflater.inflate(R.layout.activity_keep_code_hm, parent, attach);
        return new KeepCodeHmBinding((ViewGroup) v);
    }
}
