package app.account.model;

/**
 * Category node totals of the entries, as the account filter lists them.
 */
public class AccountFilterVo {
    public String keNode;
    public String keNodeValue;
    public String keCode;
    public String keValue;
    public String keIcon;
    public String keColor;
    public int keCount;
    public double keReAmount;
    public String acType;
    public String acForeign;
}
