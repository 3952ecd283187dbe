package app.account.model;

import java.io.Serializable;

/**
 * Rate entry.
 */
public final class RateEntry implements Serializable {
    public double value;
    public String id;
    public String name;
    public double maxValue;
    public String description;
    public String currency;
    public String effectiveDate;
    public String metadata;
    /**
     * quantity starts at 1; value and maxValue are not checked against each other.
     */
    public int quantity = 1;
}
