package app.account.model;

/**
 * Invoice prize numbers of one month, with the prize counts of the invoices.
 */
public class InvoiceItem {
    public String duPrize;
    public int ihPrizeX;
    public int ihPrizeY;
    public int ihPrizeN;
    public String ipMonth;
    public String ipSuper;
    public String ipSpecial1;
    public String ipSpecial2;
    public String ipSpecial3;
    public String ipFirst1;
    public String ipFirst2;
    public String ipFirst3;
    public String ipFirst4;
    public String ipFirst5;
    public String ipFirst6;
    public String ipFirst7;
    public String ipFirst8;
    public String ipFirst9;
    public String ipSix1;
    public String ipSix2;
    public String ipSix3;
    public String ipSix4;
    public String ipSix5;
    public String ipSix6;

    // The prize screen's names (InvoicePrizeClickListener): the term, the term of its stored prize
    // numbers (null while none are synced), the counts of its unchecked and winning invoices.
    public String getId() { return ipMonth; }
    public String getMonth() { return duPrize; }
    public int getDetailCount() { return ihPrizeX; }
    public int getBingoCount() { return ihPrizeY; }
}
