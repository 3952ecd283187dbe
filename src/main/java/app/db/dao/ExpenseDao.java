/*
 * Abstract base declaring four void removal operations for subclasses to implement; it holds no
 * state or logic.
 */
package app.db.dao;

public abstract class ExpenseDao {

    public abstract void deleteByBid(String bid);

    public abstract void deleteByBidList(String bidList);

    public abstract void deleteCreatedBefore(Long createdBefore, String author);

    public abstract void deleteWithoutAccount();
}
