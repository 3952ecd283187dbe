package app.account.model;

import io.jalnevik.moneyio.data.database.value.JointVo;

import java.io.Serializable;

/**
 * Shipping record.
 */
public final class ShippingRecord extends JointVo implements Serializable {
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
    // The joint-file list (JointAdapter) and the import read a joint file's header under these
    // names; key (JointVo) is the file's uri, selected the chosen row.
    public String name;
    public String filePath;
    public String author;
    public int rowCount;
    public int versionMajor;
    public int versionMinor;
    public String currency;
}
