package app.account.model;

import java.util.ArrayList;
import java.io.Serializable;
import java.util.List;

/**
 * Batch record with account row and balance rows.
 */
public final class BatchRecord implements Serializable, Cloneable {
    public int id;
    public int totalItems;
    public int processedItems;
    public String title;
    public int status;
    /**
     * New instances get a non-null row and an empty list; the setters below store whatever they
     * are given, including null.
     */
    public AccountRow accountRow = new AccountRow();
    public List<BalanceRow> balances = new ArrayList<>();

    public final void setAccountRow(AccountRow accountRow) {
        this.accountRow = accountRow;
    }

    public final void setBalances(List<BalanceRow> balances) {
        this.balances = balances;
    }

    /**
     * Shallow copy: the clone shares accountRow and the balances list with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
