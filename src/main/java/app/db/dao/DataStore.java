/*
 * Abstract contract for a store of Transaction records; every method here is abstract, so each
 * subclass supplies its own open, close, begin and commit calls, lookups, inserts, renames,
 * updates and deletes.
 */
package app.db.dao;

import app.db.model.Transaction;
import java.util.List;

public abstract class DataStore {
    public abstract void clearAll();
    public abstract void close();
    public abstract void beginTransaction();
    public abstract void commitTransaction();
    public abstract List<Transaction> findAll(String description);
    public abstract void rename(String oldName, String newName);
    public abstract void update(String amount, String category);
    public abstract void deleteByKey(String amount);
    public abstract void open();
    /**
     * Fourteen positional parameters, several sharing int or double, so callers and subclasses
     * must keep this exact order; swapping two ints or two doubles still compiles without any
     * error.
     */
    public abstract void insert(String description, String category, double amount, int date, int month, String memo,
                                String currency, double exchangeRate, double fee, int position, double taxRate,
                                String accountName, int year, int second);
    public abstract void updateAliasByLocale(String locale, String prefix);
    public abstract void updateUsage();
    public abstract void deleteUnused(long created, String author);
    public abstract void modify(String alias, String type, double amount, int statement, int payment,
                                String author, long created, String accountNo);
}
