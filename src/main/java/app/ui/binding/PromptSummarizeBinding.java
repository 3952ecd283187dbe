/*
 * Inflates fragment_prompt_summarize and keeps its root and its one looked-up view, the ad, in
 * final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;

import io.jalnevik.moneyio.R;

/** The views of fragment_prompt_summarize that PromptSummarizeFragment names. */
public final class PromptSummarizeBinding {
    public final ConstraintLayout root;
    public final AdView adMob;

    private PromptSummarizeBinding(ConstraintLayout root) {
        this.root = root;
        this.adMob = root.findViewById(R.id.ad_mob);
    }

    public static PromptSummarizeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The inflated root, or the parent when attach is true and parent is non-null, must be a
        // ConstraintLayout for the cast on the next line.
        View v = inflater.inflate(R.layout.fragment_prompt_summarize, parent, attach);
        return new PromptSummarizeBinding((ConstraintLayout) v);
    }
}
