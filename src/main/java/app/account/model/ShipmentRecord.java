package app.account.model;

import java.io.Serializable;

/**
 * Shipment record.
 */
public final class ShipmentRecord implements Serializable {
    /**
     * Same fields as ShippingRecord, but the two classes are separate types and not
     * interchangeable.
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
