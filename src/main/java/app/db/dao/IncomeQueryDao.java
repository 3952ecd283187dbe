package app.db.dao;

/**
 * TB_INCOME operations that callers reach through the database; IncomeDaoImpl supplies them.
 */
public abstract class IncomeQueryDao {
    public abstract void deleteByKey(String id);

    public abstract void deleteByCode1(String userName);

    public abstract void deleteCreatedBeforeByAuthor(Long cutoff, String userName);

    public abstract void deleteOrphaned();
}
