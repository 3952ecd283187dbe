package app.db.value;

/**
 * Invoice line linked to a keep: its invoice head, cycle and keep ids.
 */
public class InvoiceItemVo {
    public String ihId;
    public String cyBid;
    public String keepId;
}
