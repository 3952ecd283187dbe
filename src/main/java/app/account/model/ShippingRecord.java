package app.account.model;

import java.io.Serializable;

/**
 * Shipping record.
 */
public final class ShippingRecord implements Serializable {
    /**
     * Field-for-field the same as ShipmentRecord, but a separate type.
     */
    public String orderId;
    public int type;
    public int status;
    public String trackingNumber;
    public int quantity;
    public long createdAt;
    public int priority;
    public String carrier;
    public String serviceType;
    public String notes;
    public int count;
}
