package app.account.model;

import java.io.Serializable;

/**
 * Reference record model. An invoice item row (ItemListQuery) is the invoice content screen's
 * InvoiceItemVo: its head (ihId), its record group (cyBid, which is also the record the editor opens).
 */
public final class ReferenceRecord extends app.db.value.InvoiceItemVo implements Serializable {
    public String id;
    public String referenceId;
    public double amount;
    public double rate;
    public double total;
    public String sponsorId;
    public String association;
    public String name;
    public String code;
    public String note;
    public String date;
    // Columns the query code in app.db.query reads into this class.
    public String invoiceHeadId;
    public double saleAmount;
    public double saleQty;
    public double realAmount;
    public String type;
    public String currencyBid;
    public String value;
    public String icon;
    public String color;

    // The invoice content screen's names for the item's columns.
    public String getInvoiceId() { return ihId; }
    public String getHeadId() { return ihId; }
    public String getLinkId() { return cyBid; }
    public String getLinkedId() { return cyBid; }
    public String getLinkedIds() { return cyBid; }
    public String getCycleBid() { return cyBid; }
    /** CT_CODE: "unlink" for an item booked into no category. */
    public String getCategoryNode() { return code; }
    public String getItemType() { return type; }
    public String getMemo() { return name; }
    public double getUnitAmount() { return saleAmount; }
    public double getQuantity() { return saleQty; }
    public String getColorHex() { return color; }
}
