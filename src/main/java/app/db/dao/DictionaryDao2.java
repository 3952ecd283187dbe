/*
 * Declares abstract update, delete, lookup and insert operations over records matched by codes,
 * keys or creation values. It holds no state and has no method bodies, so a subclass supplies all
 * the behavior.
 */
package app.db.dao;

import app.db.model.Settlement;
import java.util.List;

public abstract class DictionaryDao2 {
	public abstract void updateCodes(String code1, String code2);
		
	public abstract void updateKey(Long key_id, String key);
	
	public abstract void deleteByCode2(String countryId);
	
	public abstract void deleteOrphans();
	
	public abstract void deleteByCode3(String countryId);
	
	public abstract void deleteByCreate(String create);
	
	public abstract List<Settlement> findByKey(String key);
	
	public abstract void insertWithUsage(double usage,
	                                               String word, String code1, int code2, double code3);

	public abstract void deleteByKey(String id);

	/**
	 * Several parameters share a type, so a swapped sender and receiver or amount and fee compiles
	 * without error.
	 */
	public abstract void updateRecord(int count, String sender, String receiver, String channel, String memo,
	                                  double amount, double fee, String batchId);

	public abstract void updateBid(String country, int retries, int version, int priority, String keepId);
}
