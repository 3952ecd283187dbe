package app.account.model;

import java.io.Serializable;

/**
 * Shipment record.
 */
public final class ShipmentRecord extends BackupVo implements Serializable {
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
    // The backup list (BackupListAdapter, BackupClickListener) reads a backup file's header under
    // these names; id (BackupVo) is the file's uri, selected the chosen row.
    public String name;
    public String uuid;
    public int rowCount;
    public String version;
    public int versionCode;
    public String currency;
}
