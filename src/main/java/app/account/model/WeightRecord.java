/*
 * A serializable weight row: gross, net and tare weights with their unit, a conversion rate, a
 * total price and a quantity.
 */
package app.account.model;

import java.io.Serializable;

/**
 * Weight record.
 */
public final class WeightRecord implements Serializable {
    public int id;
    public String name;
    public double grossWeight;
    /**
     * Set on its own; nothing here derives it from the gross and tare weights.
     */
    public double netWeight;
    public double tareWeight;
    public double conversionRate;
    public double totalPrice;
    public String weightUnit;
    public int quantity;
}
