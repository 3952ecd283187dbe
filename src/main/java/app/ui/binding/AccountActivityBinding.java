package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of activity_account that AccountActivity and its handlers name: the account-type tabs,
 * the account list, the currency and info buttons, the info prompt, and the snackbar's container
 * and anchor.
 */
public final class AccountActivityBinding {
    public final ViewGroup root;
    public final ViewGroup container;
    public final View anchor;
    public final RecyclerView tierList;
    public final RecyclerView accountList;
    public final TextView acCurrency;
    public final View acInfo;
    public final ViewGroup promptInfoLayout;

    public AccountActivityBinding(ViewGroup root, ViewGroup container, View anchor, RecyclerView tierList,
            RecyclerView accountList, TextView acCurrency, View acInfo, ViewGroup promptInfoLayout) {
        this.root = root;
        this.container = container;
        this.anchor = anchor;
        this.tierList = tierList;
        this.accountList = accountList;
        this.acCurrency = acCurrency;
        this.acInfo = acInfo;
        this.promptInfoLayout = promptInfoLayout;
    }
}
