package app.account.model;

import java.io.Serializable;

/**
 * Quantity record with stock and pricing information.
 */
public final class QuantityRecord implements Serializable, Cloneable {
    public int initialStock;
    public int currentStock;
    public int minimumStock;
    public int maximumStock;
    public double costPrice;
    public String unit;
    /** The search totals row (SummarizeSearchAdapter): the range searched, the local total (incomes less expenses), its
     *  currency (null: the local one), and two labels (the result count and the page). */
    public int beginDate;
    public int endDate;
    public double amount;
    public String currency;
    public String node;
    public String code;

    /**
     * All fields are primitives or strings, so the shallow copy is fully independent.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
