package app.account.model;

/**
 * Invoice line row of the keep memo list.
 */
public class ListItem {
    public String cyLayout;
    public String keType;
    public String ihId;
    public String ihNo;
    public int ihDate;
    public String ihRetailName;
    public int iiId;
    public String iiName;
    public double iiRealAmount;
    public String iiType;
    public String ctCode;
    public String iiSplit;
    public String iiTypes;
    public int iiAmountItem;
}
