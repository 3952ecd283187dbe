package app.db.dao;

/**
 * Every operation returns void, so callers get no count of the rows affected.
 */
public abstract class InvoiceHeadDaoBase {

    public abstract void deleteByCode(String accountCode);

    public abstract void deleteByAuthor(String modifiedByPattern);

    public abstract void updateByRange(String acNoAt17, int accountType, int sequenceAt17, String modifiedBy);

    public abstract void deleteByDateAndAuthor(Long cardType, String modifiedByPattern);

    public abstract void deleteByTypeAndAuthor(int accountType, String modifiedByPattern);

    public abstract void deleteByDateAfter(long openThreshold, String modifiedByPattern);

    public abstract void updateFields(String code, int close, String open, String status, String uid, String customer, String registrar, String modifiedByPattern);
}
