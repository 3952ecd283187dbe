/*
 * Inflates the loan schedule layout and wraps it. inflate builds the view tree, and the private
 * constructor casts its root and finds the ad, the title and the list by id, so inflate is the
 * only way to get an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import io.jalnevik.moneyio.R;

/** The views of fragment_account_loan_list that the loan schedule sheet (AccountLoanListFragment) names. */
public final class AccountLoanListBinding {
    public final ConstraintLayout root;
    public final AdView adMob;
    public final TextView bottomTitle;
    public final RecyclerView llList;

    private AccountLoanListBinding(View root) {
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        this.root = (ConstraintLayout) root;
        this.adMob = root.findViewById(R.id.ad_mob);
        this.bottomTitle = root.findViewById(R.id.bottom_title);
        this.llList = root.findViewById(R.id.ll_list);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With attachToParent true and a non-null parent, LayoutInflater returns the parent rather
     * than the new layout, so the cast and the lookups would run on the parent.
     */
    public static AccountLoanListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AccountLoanListBinding(inflater.inflate(R.layout.fragment_account_loan_list, parent, attachToParent));
    }
}
