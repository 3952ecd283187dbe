package app.account.model;

/**
 * Account row with its opening and period balances, incomes, expenses and transfers.
 */
public class AccountRow {
    public String type;
    public String no;
    public String alias;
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
}
