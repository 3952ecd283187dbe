/*
 * Declares write operations with no return values and no bodies, so a subclass supplies the SQL.
 * insertRow and updateRow take four positional strings whose columns the subclass fixes.
 */
package app.db.dao;

public abstract class EntryDao {
    public abstract void deleteByKey(String key);

    public abstract void deleteByType(int type);

    public abstract void deleteOrphaned();

    public abstract void insertRow(String first, String second, String third, String fourth);

    public abstract void updateRow(String first, String second, String third, String fourth);

    public abstract void resetRate(String author);

    /**
     * cutoff is a boxed Long, so a caller may pass null.
     */
    public abstract void deleteCreatedBeforeByAuthor(Long cutoff, String author);

    public abstract void fixDefaults();

    public abstract void deleteByBatch(String batchId);

    public abstract void clearRates();

    public abstract void refresh();

    public abstract void updateValue(String key, String value);

    public abstract void updateAmounts(double amount, int type, double rate);

    public abstract void updateAmountsFor(double amount, String key, double rate);
}
