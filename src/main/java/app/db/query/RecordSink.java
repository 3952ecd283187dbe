/*
 * Declares no methods, so implementing it adds no obligations.
 */
package app.db.query;

public interface RecordSink {}
