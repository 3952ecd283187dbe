package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import io.jalnevik.moneyio.ui.InvoiceManualActivity;
import kotlinx.coroutines.GlobalScope;

/**
 * Handler for change of InvoiceManualActivity invoice number field.
 */
public final class InvoiceManualNoWatcher implements TextWatcher {
    public final InvoiceManualActivity activity;

    /**
     * Unused.
     * @param editable unused.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * Unused.
     * @param sequence unused.
     * @param start unused.
     * @param count unused.
     * @param after unused.
     */
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    /**
     * Starts the check of a complete 10-character invoice number,
     * otherwise restores the continue and download buttons.
     * @param sequence unused.
     * @param start unused.
     * @param before unused.
     * @param count unused.
     */
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Reads the field itself, not sequence. Each edit that leaves exactly 10 characters starts
        // a new IhDuplicateCheck.
        if (String.valueOf(activity.binding.ihNo.getText()).length() == 10) {
            z1.d.b.b.c0.d.P(GlobalScope.INSTANCE, w1.a.v0.a(),
                    null, (scope, continuation) -> new IhDuplicateCheck(activity).check(continuation), 2, null);
        }
        else if (activity.binding.iiDownload.getVisibility() == View.GONE) {
            activity.binding.iiExists.setVisibility(View.GONE);
            activity.binding.iiContinue.setVisibility(View.VISIBLE);
            activity.binding.iiDownload.setVisibility(View.VISIBLE);
        }
    }

    public InvoiceManualNoWatcher(InvoiceManualActivity activity) {
        this.activity = activity;
    }
}
