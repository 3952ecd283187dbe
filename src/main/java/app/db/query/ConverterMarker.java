/*
 * Declares no methods; implementing it gives a class this type and no behaviour.
 */
package app.db.query;

public interface ConverterMarker {
}
