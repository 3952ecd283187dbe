package app.account.model;

/**
 * Invoice line row of the keep memo list.
 */
public class ListItem {
    /** The record the row is listed for. */
    public String keepId;
    /** The invoice head's memo, shown beside its date. */
    public String note;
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
