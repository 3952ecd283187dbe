package app.account.model;

import java.io.Serializable;

/**
 * Account record.
 */
public final class AccountRecord implements Serializable {
    public String id;
    public int type;
    public String name;
    public String email;
    public int status;
    public String phone;
    public double balance;
    public String address;
    public String notes;
    /**
     * Both flags start false; isActive and isDefault are independent and not cross-checked.
     */
    public boolean isActive;
    public boolean isDefault;
    // Columns the query code in app.db.query reads into this class.
    public String invoiceLayout;
    public String invoiceMd5;
    public String invoiceId;
    public int invoiceLineId;
    public int invoiceLineSeq;
    public String invoiceLineName;
    public double invoiceLineRealAmount;
    public String invoiceLineType;
    /** The record group (CY_BID) the item is booked into. */
    public String groupId;
    // The names NumberItemAdapter reads: the type of the record, the item's amount and name, whether it can be removed.
    public String typeCode;
    public double diff;
    public String diffId;
    public boolean enabled;
    /** A note row that NoteItemClickListener's next choice clears. */
    public boolean pending;
}
