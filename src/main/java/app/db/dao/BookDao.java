/*
 * Room data access for the TB_BOOK row with BO_ID 1: inserts and updates of Tag entities, plus
 * currency changes that set a given code, take the primary currency, or copy the foreign currency
 * of the account numbered BO_UUID followed by 001. In that last case, a missing account leaves
 * BO_CURRENCY NULL.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.db.model.Tag;

import java.util.List;

/**
 * 母帳資料庫存取
 */
@Dao
public abstract class BookDao extends BookDaoBase {

	/**
	 * ABORT makes a key conflict fail the insert; the returned long is the new row id.
	 */
	@Insert(onConflict = OnConflictStrategy.ABORT)
	public abstract long insertBook(Tag book);

	@Insert(onConflict = OnConflictStrategy.ABORT)
	public abstract void insertBooks(List<? extends Tag> entries);

	@Update(onConflict = OnConflictStrategy.ABORT)
	public abstract void updateBook(Tag book);

	/**
	 * Only row 1 changes; if that row doesn't exist yet, the statement updates nothing.
	 */
	@Query("UPDATE TB_BOOK    SET BO_CURRENCY = :currency  WHERE BO_ID = 1")
	//@formatter:off
	public abstract void updateCurrency(String currency);
	//@formatter:on

	// 改用主要幣別 (CU_STATE = 'M')，沒有時用 TWD
	@Query("UPDATE TB_BOOK    SET BO_CURRENCY = IFNULL((SELECT CU_CODE FROM TB_CURRENCY WHERE CU_STATE = 'M'), 'TWD')  WHERE BO_ID = 1")
	//@formatter:off
	public abstract void resetCurrency();
	//@formatter:on

	// 取帳號為 BO_UUID + '001' 的帳戶外幣作為幣別
	@Query("UPDATE TB_BOOK    SET BO_CURRENCY = (SELECT AC_FOREIGN FROM TB_ACCOUNT WHERE AC_NO = TB_BOOK.BO_UUID || '001')  WHERE BO_ID = 1")
	//@formatter:off
	public abstract void updateCurrencyFromAccount();
	//@formatter:on

	@Query("DELETE   FROM TB_BOOK")
	//@formatter:off
	public abstract void deleteAll();
	//@formatter:on

}
