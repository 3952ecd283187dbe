package app.account.model;

import java.io.Serializable;

/**
 * Labeled amount entry.
 */
public final class LabeledAmount implements Serializable, Cloneable {
    public String label;
    public double amount;

    /**
     * Field-by-field copy; never throws here because the class implements Cloneable.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    // Columns the query code in app.db.query reads into this class.
    public String primaryCode;
    public double rate;
}
