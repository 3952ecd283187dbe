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

    // The invoice list's handlers and rows (InvoiceItemProvider) read these columns under other names.
    public boolean getSelected() { return checked; }
    public void setSelected(boolean value) { checked = value; }
    public boolean getInvoiceSelect() { return checked; }
    public String getIpId() { return id; }
    public String getCode() { return id; }
    public String getInvoiceId() { return id; }
    public String getIpIhId() { return id; }
    public String getIhId() { return id; }
    public String getNumber() { return no; }
    public String getInvoiceNo() { return no; }
    public int getInvoiceDate() { return date; }
    public double getInvoiceAmount() { return amount; }
    public String getAwardName() { return retailName; }
    public String getAwardCode() { return retailId; }
    public String getAwardFlag() { return prize; }
    public String getGetAwardFlow() { return prizeNo; }
    public String getAwardType() { return prizeMemo; }
    public String getInvoiceCard() { return cardNo; }
    public String getInvoiceCdata() { return carrierValue; }
    public String getInvoiceIndex() { return carrierValue; }
    public String getHostId() { return author; }
    /** The category values ("^"-joined; "unlink" for items booked nowhere) and their colours. */
    public String getInvoiceData() { return ctValues; }
    public String getAction() { return ctValues; }
    public String getLinkStatus() { return ctValues; }
    public String getInvoiceCount() { return ctColors; }
}
