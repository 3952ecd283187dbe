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

    // ---- One chart entry under the names SummarizeAdapter reads (ReportSummaryQuery fills it) ----

    public String getLabel() { return range; }
    public double getIncome() { return reInAmountCt; }
    public double getExpenses() { return reExAmountCt; }
    public double getTransferIn() { return reInTransferCt; }
    public double getTransferOut() { return reExTransferCt; }
    public double getNetChange() { return reAmountCt; }
    /** The balance before the period began (the same on every row). */
    public double getOpeningBalance() { return beAmount; }
}
