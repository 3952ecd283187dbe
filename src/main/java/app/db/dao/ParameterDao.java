/*
 * Room access to TB_PARAMETER key/value rows: lookup by PA_KEY, inserts and updates that abort on
 * conflict, a value change by key, and deletion of every row.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.db.model.Label;

import java.util.List;

/**
 * 參數資料庫存取
 */
@Dao
public abstract class ParameterDao {

	/**
	 * Returns an empty list when the key is absent, and can return several rows for one key.
	 */
	@Query("  SELECT *     FROM TB_PARAMETER    WHERE PA_KEY = :index")
	//@formatter:off
	public abstract List<Label> findByName(String index);
	//@formatter:on

	@Insert(onConflict = OnConflictStrategy.ABORT)
	public abstract long insertParameter(Label parameter);

	@Insert(onConflict = OnConflictStrategy.ABORT)
	public abstract void insertParameters(List<? extends Label> entries);

	@Update(onConflict = OnConflictStrategy.ABORT)
	public abstract void updateParameter(Label parameter);

	/**
	 * Only updates existing rows, so an unknown key changes nothing and adds no row.
	 */
	@Query("UPDATE TB_PARAMETER    SET PA_VALUE = :value  WHERE PA_KEY = :key")
	//@formatter:off
	public abstract void link(String key, String value);
	//@formatter:on

	@Query("DELETE   FROM TB_PARAMETER")
	//@formatter:off
	public abstract void removeAll();
	//@formatter:on

}
