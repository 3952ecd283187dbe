package app.db.entity;

/**
 * Report totals per time range and stack.
 */
public class KeepSummary {
    public String range;
    public int beginDate;
    public int endDate;
    public String stack;
    public String color;
    public double inAmountCt;
    public double exAmountCt;
    public double amountCt;
    public double inTransferCt;
    public double exTransferCt;
}
