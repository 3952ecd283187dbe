/*
 * A serializable totals row: order and item counts with revenue, cost, tax, discount and profit
 * sums, followed by the report's range, dates and per-category amounts.
 */
package app.account.model;

import java.io.Serializable;

/**
 * Totals record with counts and amounts.
 */
public final class TotalsRecord implements Serializable {
    public String id;
    public int totalOrders;
    public int totalItemsSold;
    public String userId;
    public String currency;
    public double totalRevenue;
    public double totalCost;
    public double totalTax;
    public double totalDiscount;
    public double totalProfit;
    // Report columns, as ReportDao reads them.
    public String keRange;
    public int keBeginDate;
    public int keEndDate;
    public String keStack;
    public String ctColor;
    public double reInAmountCt;
    public double reExAmountCt;
    /**
     * Stored as read, not computed here from the in and out amounts beside it.
     */
    public double reAmountCt;
    public double reInTransferCt;
    public double reExTransferCt;
}
