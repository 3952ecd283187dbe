/*
 * A serializable rate entry with a value, its maximum, currency, effective date and descriptive
 * text, plus the amount, sequence and name columns that query code fills.
 */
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
     * Starts at 1 rather than the int default of 0, so an entry nobody sets reads as a quantity of
     * one.
     */
    public int quantity = 1;
    // Columns the query code in app.db.query reads into this class.
    public double amount;
    public String cyType;
    public String bid;
    public int seq;
    public double realAmount;
    public String note;
    public String notes;
    public String item;
    public String retailNames;
}
