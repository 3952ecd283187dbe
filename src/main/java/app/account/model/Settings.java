package app.account.model;

import java.io.Serializable;

/**
 * Settings object.
 */
public final class Settings implements Serializable {
    /** Account type (AC_TYPE), or "ACL" for a row standing for all accounts of one currency. */
    public String type;
    /** Account number (AC_NO); null on "ACL" rows. */
    public String accountId;
    public String alias;
    public String foreignName;
    public double balance;
    public String icon;
    public String color;
    public boolean reportable;
    public boolean selected;
    public String name;
    public String code;
    public String label;
    public double rate;
    public int count;
    public int level;
    public int mode;
    public int limit;
    public int priority;
    public String locale;
    public String symbol;
    public double threshold;
    public int status;
    public double ratio;
    public String category;
    public String subcategory;
    public String note;
    public double minValue;
    public double maxValue;
    public double step;
    /**
     * New instances start enabled and with the currency code below; every other field starts at
     * its Java default (0, false or null).
     */
    public boolean enabled = true;
    public String currency = "KEX";
    // Names the account sheets and editors (imported there as AccountBottomVo) read besides the
    // ones above.
    public String typeIcon;
    public int sortOrder;
    public boolean hidden;
    // The account list's row (AccountActivity, AccountListAdapter): owner, opening amount, a card's
    // statement cycle (days as indexes into every_month_day_text) and a loan's terms.
    public String author;
    public double amount;
    public int statementIndex;
    public int paymentIndex;
    public int closeDate;
    public int dueDate;
    public double cumExpenses;
    public double cumPayment;
    public double loanAmount;
    public int loanTermMonths;
    public double loanRate;
    public String loanType;

    public String getId() {
        return accountId;
    }

    public String getAccountCode() {
        return accountId;
    }

    public String getAccountName() {
        return name;
    }

    public String getAccountType() {
        return type;
    }
}
