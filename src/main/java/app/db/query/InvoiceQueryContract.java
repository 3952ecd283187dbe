/*
 * Declares an empty interface, with no members, in the query package.
 */
package app.db.query;

public interface InvoiceQueryContract {}
