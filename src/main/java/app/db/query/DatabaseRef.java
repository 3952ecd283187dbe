/*
 * Holds the y1.s.j it is built with and declares nothing beyond implementing RecordSink.
 */
package app.db.query;

public final class DatabaseRef implements RecordSink {
    public final y1.s.j database;

    public DatabaseRef(y1.s.j database) {
        this.database = database;
    }
}
