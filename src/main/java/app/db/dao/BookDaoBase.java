/*
 * Base for the book DAO that supplies getBook, which reads the book rows and, on first use,
 * inserts and returns a default book within one transaction.
 */
package app.db.dao;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import app.db.model.Tag;
import app.format.Formatting;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;

/**
 * 母帳存取
 */
@SuppressWarnings("unchecked")
public abstract class BookDaoBase {

	@Insert(onConflict = OnConflictStrategy.ABORT)
	public abstract long insertBook(Tag book);

	@Insert(onConflict = OnConflictStrategy.ABORT)
	public abstract void insertBooks(List<? extends Tag> entries);

	/**
	 * Returns an empty list until a row with BO_ID 1 exists; getBook relies on that emptiness to
	 * decide whether to create the default book.
	 */
	@Query("  SELECT *     FROM TB_BOOK    WHERE BO_ID = 1")
	//@formatter:off
	public abstract List<Tag> getBookList();
	//@formatter:on

	@Query("UPDATE TB_BOOK    SET BO_CURRENCY = :currency  WHERE BO_ID = 1")
	//@formatter:off
	public abstract void updateCurrency(String currency);
	//@formatter:on

	/**
	 * 取得母帳，尚無資料時建立預設母帳
	 */
	@Transaction
	public Object getBook(Continuation<? super Tag> cd) {
		// @Transaction keeps this emptiness check and the insert of the default in one
		// transaction.
		List<Tag> entries = getBookList();
		if (entries.isEmpty()) {
			Tag item = new Tag();
			item.rank = 1;
			item.name = "MA";
			item.color = Formatting.FormatUtils.randomAlphanumeric(3);
			item.icon = "A";
			item.group = "Y";
			// The inserted row id is discarded, and callers get this local object rather than a
			// reread of the stored row.
			insertBook(item);
			return item;
		} else if (entries.isEmpty()) {
			throw new NoWhenBranchMatchedException();
		} else {
			return a2.l.g.e(entries);
		}
	}

}
