package app.account.model;

/**
 * Scanned invoice line with its keep entry and account.
 */
public class ScanInvoiceItemVo {
    public String invoiceLayout;
    public String invoiceBid;
    public int invoiceDate;
    public String accountNo;
    public String accountAlias;
    public String accountForeign;
    public String exchangeType;
    public int exchangeNumber;
    public double exchangeAmount;
    public String typeNode;
    public String typeCode;
    public String typeValue;
    public String typeIcon;
    public String typeColor;
    public String invoiceHeadId;
    public String invoiceNo;
    public int invoiceHeadDate;
    public String retailName;
    public String invoiceLineSplit;
    public String invoiceHeadApi;
    public String invoiceHeadState;
    public String invoiceHeadAuthor;
    public int invoiceLineId;
    public String invoiceLineName;
    public double invoiceLineSaleAmount;
    public double invoiceLineSaleQty;
    public double invoiceLineRealAmount;
    public String invoiceLineType;
    public int invoiceNote;
}
