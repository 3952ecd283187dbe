/*
 * Holds the views of fragment_account_editor in final fields, each looked up once by id from a
 * root. bind wraps a view that is already inflated and does no inflating. The root is cast to
 * ConstraintLayout, so any other root type throws ClassCastException. An id absent from the layout
 * leaves its field null. Currency, payment date and statement date each have a NumberPicker beside
 * their TextView, and the two dates also have a layout view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import io.jalnevik.moneyio.R;

/**
 * The views of fragment_account_editor that the account editor sheet (AccountEditorFragment) and its
 * handlers name. The keyboard watcher's focusTarget is acFocusView; the currency picker is acCurrencyPicker.
 */
public final class AccountEditorBinding {
    public final ConstraintLayout root;
    public final y1.b.q.k acAlias;
    public final TextInputLayout acAliasLayout;
    public final y1.b.q.k acAmount;
    public final TextView acCurrency;
    public final NumberPicker acCurrencyPicker;
    public final View acFocusView;
    public final TextView acPaymentDate;
    public final View acPaymentDateLayout;
    public final NumberPicker acPaymentDatePicker;
    public final MaterialButton acSave;
    public final TextView acStatementDate;
    public final View acStatementDateLayout;
    public final NumberPicker acStatementDatePicker;
    public final AdView adMob;
    public final MaterialButton asRemove;
    public final TextView bottomTitle;

    private AccountEditorBinding(View root) {
        // The cast comes before any lookup, so a wrong root type fails before a single field is
        // assigned.
        this.root = (ConstraintLayout) root;
        this.acAlias = root.findViewById(R.id.ac_alias);
        this.acAliasLayout = root.findViewById(R.id.ac_alias_layout);
        this.acAmount = root.findViewById(R.id.ac_amount);
        this.acCurrency = root.findViewById(R.id.ac_currency);
        this.acCurrencyPicker = root.findViewById(R.id.ac_currency_picker);
        this.acFocusView = root.findViewById(R.id.ac_focus_view);
        this.acPaymentDate = root.findViewById(R.id.ac_payment_date);
        this.acPaymentDateLayout = root.findViewById(R.id.ac_payment_date_layout);
        this.acPaymentDatePicker = root.findViewById(R.id.ac_payment_date_picker);
        this.acSave = root.findViewById(R.id.ac_save);
        this.acStatementDate = root.findViewById(R.id.ac_statement_date);
        this.acStatementDateLayout = root.findViewById(R.id.ac_statement_date_layout);
        this.acStatementDatePicker = root.findViewById(R.id.ac_statement_date_picker);
        this.adMob = root.findViewById(R.id.ad_mob);
        this.asRemove = root.findViewById(R.id.as_remove);
        this.bottomTitle = root.findViewById(R.id.bottom_title);
    }

    /**
     * Returns the same view that bind received, typed as ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each call creates a new binding and repeats every findViewById, so a caller should keep the
     * result instead of binding again.
     */
    public static AccountEditorBinding bind(View root) {
        return new AccountEditorBinding(root);
    }
}
