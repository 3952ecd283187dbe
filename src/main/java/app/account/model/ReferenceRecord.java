package app.account.model;

import java.io.Serializable;

/**
 * Reference record model.
 */
public final class ReferenceRecord implements Serializable {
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
}
