/*
 * A plain holder filled by a report query. It carries three amounts with a ratio for each, the
 * category's display fields, a count and a foreign string.
 */
package app.ledger.core.data.db.entity;

/**
 * Report row of category totals, with their ratios.
 */
public class CategoryReport {
    public String type;
    public double rsAmount;
    public double rpAmount;
    public double reAmount;
    public double rsSumRatio;
    public double rpSumRatio;
    public double reSumRatio;
    public String nodeValue;
    public String code;
    public String value;
    public String icon;
    public String color;
    public int count;
    public String foreign;
}
