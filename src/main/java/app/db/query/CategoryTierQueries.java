package app.db.query;

/**
 * Declares no members. The a method exists only on CategoryTierQueryImpl.
 */
public interface CategoryTierQueries {
}
