package app.account.model;

/**
 * Balance totals per range, as the report summary queries read them.
 */
public class BalanceRow {
    public String keRange;
    public double beAmount;
    public double beAmountCt;
    public double reInAmountCt;
    public double reExAmountCt;
    public double reAmountCt;
    public double reInTransferCt;
    public double reExTransferCt;
    public String range;
}
