/*
 * Declares abstract insert and delete operations keyed by posting or key.
 */
package app.db.dao;

public abstract class DaoMutations {

	public abstract void insertEntry(Long posting, String entries);

	public abstract void deleteById(String posting);

	public abstract void deleteByKey(String key);

	public abstract void deleteAll();

}
