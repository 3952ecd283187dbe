/*
 * Mirrors a transfer note field into the record's trMemo on every change. Outside initialisation
 * it also passes the note text to a SetupTextSearchCoroutine for the same activity, launched
 * through d.P.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import io.jalnevik.moneyio.ui.TransferEditorActivity;

public final class TransferNoteWatcher implements TextWatcher {
    public final TransferEditorActivity activity;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    public TransferNoteWatcher(TransferEditorActivity transferEditorActivity) {
        this.activity = transferEditorActivity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.activity.uiTransferEditorVo.trMemo = String.valueOf(charSequence);
        // The memo is always stored, but no search is started while the activity's initializing
        // flag is set, such as when the text is first filled in.
        if (!this.activity.initializing) {
            String text = String.valueOf(charSequence);
            TransferEditorActivity transferEditorActivity = this.activity;
            if (transferEditorActivity != null) {
                z1.d.b.b.c0.d.P(w1.a.i1.g, w1.a.v0.a(), null, (scope, cont) -> new SetupTextSearchCoroutine(transferEditorActivity, text).invokeSuspend(cont), 2, null);
            } else {
                throw null;
            }
        }
    }
}
