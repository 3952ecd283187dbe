package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import io.jalnevik.moneyio.ui.InvoiceManualActivity;
import kotlinx.coroutines.GlobalScope;

/**
 * Handler for change of InvoiceManualActivity retailer ID field.
 */
public final class InvoiceManualRetailIdWatcher implements TextWatcher {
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
     * Starts loading the retailer once the 8-character ID is complete.
     * @param sequence unused.
     * @param start unused.
     * @param before unused.
     * @param count unused.
     */
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Reads the field itself, not sequence. Each edit that leaves exactly 8 characters starts
        // a new IhRetailLoader; other lengths start nothing.
        if (String.valueOf(activity.binding.ihRetailId.getText()).
                length() == 8) z1.d.b.b.c0.d.P(GlobalScope.INSTANCE,
                w1.a.v0.a(),
                null, (scope, continuation) -> new IhRetailLoader(activity).load(continuation), 2, null);
    }

    public InvoiceManualRetailIdWatcher(InvoiceManualActivity activity) {
        this.activity = activity;
    }
}
