/*
 * Abstract contract for invoice-head deletes and updates, keyed by ticket id, by author, or by
 * date with author; a subclass supplies every body, and nothing here holds state or fixes an order
 * of calls.
 */
package app.db.dao;

/**
 * Every operation returns void, so callers get no count of the rows affected.
 */
public abstract class InvoiceHeadDaoBase {

    public abstract void deleteByCode(String ticketId);

    public abstract void deleteByAuthor(String author);

    public abstract void updateByRange(String acNoAt17, int accountType, int sequenceAt17, String modifiedBy);

    public abstract void deleteByDateAndAuthor(Long date, String author);

    public abstract void updateDate(int date, String ticketId);

    public abstract void updateScan(long time, String ticketId);

    public abstract void updateFields(String code, int close, String open, String status, String uid, String customer, String registrar, String modifiedByPattern);
}
