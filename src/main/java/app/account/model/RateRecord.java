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
}
