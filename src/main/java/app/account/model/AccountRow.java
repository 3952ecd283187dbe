package app.account.model;

/**
 * Account row with its opening and period balances, incomes, expenses and transfers.
 */
public class AccountRow {
    public String type;
    public String no;
    public String alias = "";
    public String foreign;
    public String foreignAlias;
    public String icon;
    public double beInAmonut;
    public double beExAmonut;
    public double beAmount;
    public double reInAmonut;
    public double reExAmonut;
    public double reAmount;
    public double letInAmonut;
    public double letExAmonut;
    public double retInAmonut;
    public double retExAmonut;
    public String accountNo;
    public double beInAmount;
    public double beExAmount;
    public double reInAmount;
    public double reExAmount;
    public double beInTransfer;
    public double beExTransfer;
    public double reInTransfer;
    public double reExTransfer;

    // ---- The figures under the names SummarizeAdapter reads (AccountListQuery fills the row) ----

    /** The currency's name (the 'ACL' rows' heading). */
    public String getCustomName() { return foreignAlias; }
    /** The currency code. */
    public String getForeignName() { return foreign; }
    /** AC_NO of the row's accounts, comma-separated. */
    public String getAccountIds() { return accountNo == null ? "" : accountNo; }
    public String getIconName() { return icon; }
    /** The period's figures. */
    public double getIncome() { return reInAmount; }
    public double getExpenses() { return reExAmount; }
    public double getPeriodBalance() { return reAmount; }
    public double getTransferIn() { return reInTransfer; }
    public double getTransferOut() { return reExTransfer; }
    public double getPeriodExpenses() { return reExAmount; }
    public double getPeriodPayment() { return reInTransfer; }
    /** The balance at the period's end. */
    public double getBalance() { return beAmount; }
    /** Expenses and payments (transfers in) before the period. */
    public double getPreviousExpenses() { return beExAmount - reExAmount; }
    public double getPreviousPayment() { return beInTransfer - reInTransfer; }
    /** The account numbers a new record of the summary's screen starts in (comma-joined). */
    public String getAuthors() { return accountNo; }
}
