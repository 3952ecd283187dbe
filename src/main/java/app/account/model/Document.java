package app.account.model;

import java.io.Serializable;

/** Document record. */
public final class Document implements Serializable, Cloneable {
    public int id;
    public int status;
    public String name;
    public String type;
    public String path;
    public double amount;
    public int width;
    public int height;
    public String url;
    public String format;
    public String mime;
    public String hash;
    public double price;
    public double total;
    public int kind;
    public double discount;
    public String owner;
    public int position;
    public int level;
    public boolean isPublic;
    /**
     * count and quantity start at 1, not 0.
     */
    public int count = 1;
    public int quantity = 1;
    // The account sheets' account (TB_ACCOUNT with its usage, AccountDao.loadAccountsWithUsage): type is
    // AC_TYPE and amount AC_AMOUNT; ledgerId AC_LOCAL, flagCode AC_PLACE, groupCode AC_CYCLE, rate AC_SUMMARY.
    /** Null on a new account (the sheets read it as String?). */
    @androidx.annotation.Nullable
    public String accountNo;
    public String alias;
    public String currency;
    public int statementDate;
    public int paymentDate;
    public int sort;
    public String ledgerId;
    public String flagCode;
    public String groupCode;
    public double rate;
    /** Records using this account; totalUsage and currencyCount are over every account (set by the sheet). */
    public int usageCount;
    public int totalUsage;
    public int currencyCount;
    public boolean isDefault;
    /** A loan account's AC_LOAN_AMOUNT, AC_LOAN_TERM (months), AC_LOAN_RATE (% a year), AC_LOAN_TYPE (POA, PIA, PA),
     *  AC_LOAN_START and AC_LOAN_KEEP (yyyyMMdd: the instalments from the keep date on are booked as expenses). */
    public double loanAmount;
    public int loanTerm;
    public double loanRate;
    public String loanType;
    public int loanStart;
    public int loanKeep;

    /**
     * Shallow copy; the class implements Cloneable, so no checked exception is declared.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable in practice; rethrows the checked exception unchanged rather than
            // wrapping it.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
