package app.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

/**
 * 發票品項資料庫存取 (TB_INVOICE_ITEM). An item belongs to a record through CY_BID: the CY_BID of
 * the expense it was booked into (for a one-off "CO" record that is the record's own id).
 */
@Dao
public abstract class InvoiceItemDao {

	/**
	 * Removes the items booked into the record group [bid] (a removed record's items). A null bid
	 * matches no row.
	 */
	@Query("DELETE   FROM TB_INVOICE_ITEM  WHERE CY_BID = :bid")
	//@formatter:off
	public abstract void deleteByAuthor(String bid);
	//@formatter:on

	/** Inserts [item] (a record's note or amount-difference line); returns its II_ID. */
	public abstract long insertItem(app.db.model.Meter item);

	/** Moves the items booked into record group [oldBid] to [bid] with the categories [code1], [code2]. */
	/** Renames item [id] and sets its amount. */
	public abstract void updateInvoiceItem(String name, double amount, int id);

	public abstract void updateLinks(String bid, String code1, String code2, String oldBid);

	/** Books the items [ids] into record group [bid] with the categories [code1], [code2] (a stored record's note items). */
	public abstract void linkItems(String bid, String code1, String code2, java.util.List<String> ids);

	/** Removes item [id] (a note item taken off its record). */
	public abstract void deleteById(String id);

	/** Removes the items of [author] created up to [cutoff] (a joint member's rows before the import). */
	public abstract void deleteOlderThan(Long cutoff, String author);

	/** Inserts whole items (the columns a joint file carries). */
	public abstract void insertItems(java.util.List<? extends app.db.model.Meter> items);

	/** Removes the items of invoice [code] (IH_ID), before its items are fetched again. */
	public abstract void clearByCode(String code);

	/** Removes the items whose invoice is gone. */
	public abstract void clearAll();

	/** Unlinks the items whose record group is gone. */
	public abstract void resetAll();

	/** Sets the local rate of [author]'s items to 1.0 (a file of a database before the rates). */
	public abstract void deleteByKey(String author);

	/** Removes the items of the expenses paid from [accountNo] (a loan account's instalment notes). */
	public abstract void deleteByAccount(String accountNo);

}
