package app.account.model;

import java.io.Serializable;

/** Counter with timestamp. */
public final class TimedCount implements Serializable {
    public int count;
    /**
     * Stored as a long; its unit and epoch are not fixed here.
     */
    public long createdAt;
    // Columns the query code in app.db.query reads into this class.
    public int usage;
    public long create;
}
