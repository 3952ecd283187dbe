/*
 * Declares carrier lookups and writes, scoped by author, age and account number; a subclass such
 * as InvoiceCarrierDaoImpl supplies the SQL.
 */
package app.db.dao;

import app.db.model.Note;
import java.util.List;

public abstract class InvoiceCarrierDao {
    public abstract List<Note> findCarriers(String value, String userName);

    public abstract void deleteOlderThan(Long cutoff, String userName);

    public abstract void resetAccountNo();

    public abstract void fixMobileValue();

    public abstract void updateAccount(String accountId, String carrierCode, String carrierValue);
}
