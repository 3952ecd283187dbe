package app.account.model;

/**
 * Ledger search row: an entry with its account and target account.
 */
public class KeyEntryTarget {
    public String keId;
    public String keType;
    public int keDate;
    public String acAlias;
    public String acForeign;
    public double keAmount;
    public double keAmountLocal;
    public String keMemo;
    public String keAuthor;
    public String targetAlias;
    public String targetForeign;
    public String keNode;
    public String keCode;
    public String keValue;
    public String keIcon;
    public String keColor;
    public String ihNo;
    public String ihId;
    public String id;
    public String type;
    public int date;
    public double amount;
    public double amountLocal;
    public String memo;
    public String author;
    public String node;
    public String code;
    public String value;
    public String icon;
    public String color;
    /** Selected in the search results (not a column). */
    public boolean selected;
}
