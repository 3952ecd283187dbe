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
    /**
     * totalProfit is stored, not computed from revenue, cost, tax and discount.
     */
    public double totalProfit;
}
