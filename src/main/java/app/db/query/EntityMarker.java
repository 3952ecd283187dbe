/*
 * An empty interface: implementers gain this type but no members at all.
 */
package app.db.query;

public interface EntityMarker {
}
