package app.account.model;

import java.io.Serializable;

/**
 * Rate record.
 */
public final class RateRecord implements Serializable {
    public String id;
    public double rate;
    public double amount;
    /**
     * total is stored as given; nothing here computes it from rate and amount.
     */
    public double total;
    public String name;
    public String type;
    public String unit;
    public String currency;
    public int quantity;
    public String description;
    // Columns the query code in app.db.query reads into this class.
    public String typeNode;
    public double reAmount;
    public double rsMax;
    public double reMax;
    public String typeCode;
    public String typeValue;
    public String typeIcon;
    public String typeColor;
    public int recordCount;
    public String accountForeign;
}
