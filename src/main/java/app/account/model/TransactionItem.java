package app.account.model;

/**
 * Invoice line row with its category value, icon and colour.
 */
public class TransactionItem {
    /** The record the row is listed for. */
    public String ledgerId;
    /** The row the note input is open on. */
    public boolean selected;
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
    public String ctValue;
    public String ctIcon;
    public String ctColor;
    public String iiSplit;
    /** The record group (CY_BID) the item is booked into. */
    public String cyBid;
    public int iiSeq;
}
