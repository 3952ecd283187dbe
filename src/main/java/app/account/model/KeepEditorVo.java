package app.account.model;

/**
 * Keep editor row: the KE_, AC_ and CY_ columns of the ledger queries and their plain synonyms.
 */
public class KeepEditorVo {
    public String id;
    public int date;
    public int time;
    public String acNo;
    public String acAlias;
    public String type;
    public String currency;
    public double amount;
    public double localRate;
    public String node;
    public String nodeValue;
    public String code;
    public String value;
    public String memo;
    public String icon;
    public String color;
    public String cyBid;
    public String cyType;
    public int cyDay;
    public int cyNumber;
    public int cySeq;
    public int cyStart;
    public String author;
    public int invoice;
    public String note;
    public String accountNo;
    public String accountAlias;
    public String keId;
    public int keDate;
    public int keTime;
    public String keType;
    public String acCurrency;
    public double keAmount;
    public double keLocalRate;
    public String keNode;
    public String keNodeValue;
    public String keCode;
    public String keValue;
    public String keMemo;
    public String keIcon;
    public String keColor;
    public String keAuthor;
    public int keInvoice;
    public String keNote;
}
