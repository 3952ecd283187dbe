/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package app.db.query;

public interface DaoMarker2 {
}
