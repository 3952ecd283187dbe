package app.account.model;

import java.io.Serializable;

/**
 * Transfer record model.
 */
public final class TransferRecord implements Serializable {
    public String id;
    public String fromAccountId;
    public String toAccountId;
    public double amount;
    public long timestamp;
    public String note;
    /**
     * timestamp and updatedAt are separate longs; neither is set automatically.
     */
    public long updatedAt;
    public int status;
    // Columns the query code in app.db.query reads into this class.
    public String node;
    public String code;
    public String value;
    public double rate;
    public long rateTime;
    public String state;
    public long create;
    public int usage;
}
