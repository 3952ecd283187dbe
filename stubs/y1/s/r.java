// Shrunk name of androidx.room.RoomSQLiteQuery (final in Room 2.6.1, so this wraps one).
package y1.s;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class r implements SupportSQLiteQuery {
    private final RoomSQLiteQuery query;

    private r(RoomSQLiteQuery query) {
        this.query = query;
    }

    /** acquire */
    public static r f(String sql, int argCount) {
        return new r(RoomSQLiteQuery.acquire(sql, argCount));
    }

    /** bindNull */
    public void n(int index) {
        query.bindNull(index);
    }

    /** bindString */
    public void o(int index, String value) {
        query.bindString(index, value);
    }

    /** bindLong */
    public void l(int index, long value) {
        query.bindLong(index, value);
    }

    /** bindDouble */
    public void k(int index, double value) {
        query.bindDouble(index, value);
    }

    /** release */
    public void p() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
