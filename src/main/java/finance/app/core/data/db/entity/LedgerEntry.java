/*
 * Holds one ledger row as public fields with no behaviour of its own: the entry's ids and dates,
 * the from and to accounts with their aliases and currencies, the amounts, the memo, the cycle
 * columns, the author, and the icon and colour used to draw it.
 */
package finance.app.core.data.db.entity;

/**
 * Ledger row of an account: one expense, income or transfer side.
 */
public class LedgerEntry {
    public String keLayout;
    public String keId;
    public int keDate;
    public int lsDate;
    public String acType;
    public String keFrom;
    public String keFromAlias;
    public String keFromCurrency;
    public String keType;
    public String keNode;
    public String keNodeValue;
    public String keCode;
    public String keValue;
    public double keExAmount;
    public double keInAmount;
    public double trExAmount;
    public double trInAmount;
    public double lastAmount;
    public String keTo;
    public String keToAlias;
    public String keToCurrency;
    public String keMemo;
    public String cyBid;
    public String cyType;
    public int cyNumber;
    public int cySeq;
    public int cyStart;
    public String keAuthor;
    public String keIcon;
    public String keColor;
    public String ihId;
}
