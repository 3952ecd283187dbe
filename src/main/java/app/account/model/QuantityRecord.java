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

    /**
     * All fields are primitives or strings, so the shallow copy is fully independent.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
