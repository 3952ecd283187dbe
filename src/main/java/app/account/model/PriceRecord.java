package app.account.model;

import java.io.Serializable;

/**
 * Pricing record.
 */
public final class PriceRecord implements Serializable {
    public String id;
    public double price;
    public double discount;
    public double discountPercentage;
    public double tax;
    /**
     * total is stored, not computed from price, discount and tax; callers keep them consistent.
     */
    public double total;
    public String name;
    public String description;
    public String currency;
    public String note;
    public int quantity;
    public String date;
    // Columns the query code in app.db.query reads into this class.
    public String type;
    public double value;
    public double typeValue;
    public double localValue;
    public double sumValue;
    public double sumLocalValue;
    public String acNo;
    public String acAlias;
    public String acIcon;
    public String acColor;
    public int count;
    public String acForeign;
}
