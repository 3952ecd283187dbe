package app.account.model;

import java.io.Serializable;

/**
 * Code record with id and code.
 */
public final class CodeRecord implements Serializable {
    /**
     * id is an int defaulting to 0; code and title start null.
     */
    public int id;
    public String code;
    public String title;
    // Columns the query code in app.db.query reads into this class.
    public String invoiceId;
    public String bid;
    // The reorganize handlers' names for the invoice id and the record's CY_BID.
    public String getIhId() { return invoiceId; }
    public String getCyBid() { return bid; }
    public String getCycleBid() { return bid; }
    public String getHeadId() { return invoiceId; }
    public String getInvoiceHeadId() { return invoiceId; }
}
