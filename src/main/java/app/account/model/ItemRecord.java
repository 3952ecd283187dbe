package app.account.model;

import java.io.Serializable;

/**
 * Item record.
 */
public final class ItemRecord implements Serializable {
    /**
     * All fields are public and mutable; unset numbers read as 0 and unset strings as null.
     */
    public String id;
    public String name;
    public int quantity;
    public String code;
    public String category;
    public double price;
    public double salePrice;
    public String image;
    public String description;
    public int stock;
    public int status;
    public double discount;
    public double total;
    public int type;
    public int count;
    // Columns the query code in app.db.query reads into this class.
    public String cyLayout;
    public String keId;
    public int keDate;
    public String keType;
    public String keMemo;
    public double keAmount;
    public double keLocalRate;
    public String cyBid;
    public String cyType;
    public int cySeq;
    public int cyNumber;
    public int cyStart;
    /** The cycle values as loaded (KeepEditorPreviewTask), and 1 on the row of the record being edited. */
    public String savedCycleType;
    public int savedCycleNumber;
    public int savedCycleStart;
    public int isCurrent;
    /** A changed cycle row (the preview of an edit): 1 a new row, 2 a stored one; its new date, amount and local rate. */
    public int cycleMode;
    public int toDate;
    public double toAmount;
    public double toLocalRate;
}
