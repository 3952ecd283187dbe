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

    // ---- One category code under the names AccountItemAdapter and the code-list handlers read ----

    public String getCode() { return keCode; }
    public String getName() { return keValue; }
    public String getIcon() { return keIcon; }
    public String getIconColor() { return keColor; }
    public int getCount() { return keCount; }
    public double getAmount() { return keReAmount; }
    /** The parent category code and name. */
    public String getType() { return keNode; }
    public String getTypeName() { return keNodeValue; }
    public String getForeign() { return acForeign; }
    /** The account types the code's records use, comma-separated. */
    public String getAccountTypes() { return acType; }
}
