package app.db.query;

/**
 * Empty marker interface; it declares no members for implementers to provide.
 */
public interface QueryBase {
}
