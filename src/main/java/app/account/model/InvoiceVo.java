package app.account.model;

/**
 * Invoice head row (TB_INVOICE_HEAD) with its aggregated category values and colours.
 */
public class InvoiceVo {
    public String id;
    public String no;
    public String month;
    public String random;
    public String encrypt;
    public int date;
    public int time;
    public double amount;
    public String retailName;
    public String retailId;
    public String retailAddress;
    public String split;
    public String author;
    public String state;
    public String cardNo;
    public String carrierValue;
    public String prize;
    public String prizeNo;
    public String prizeMemo;
    public String bid;
    public String ctValues;
    public String ctColors;
    public double discount;
    public String value;
    public String cyBid;
    /** Marked in the invoice list by a long click. */
    public boolean checked;
}
