package app.account.model;

import java.io.Serializable;

/**
 * Name record model.
 */
public final class NameRecord implements Serializable {
    public String name;
    public String city;
    /**
     * count and type are ints defaulting to 0 until set.
     */
    public int count;
    public int type;
    // Columns the query code in app.db.query reads into this class.
    public String invoiceNo;
    public String bid;
    public int itemCount;
    public int unlinkCount;
}
