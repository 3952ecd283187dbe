/*
 * Runs a Room query that the caller has already prepared against the database held by an
 * InvoiceDao. It maps each result row to a RateEntry. The query is consumed: call closes the
 * cursor and releases the query when it ends, so each task instance can run only once.
 */
package app.db.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.account.model.RateEntry;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * A raw Callable, so call returns Object; the value is an ArrayList of RateEntry that callers must
 * cast.
 */
public class ExpenseQueryTask implements Callable {
    public final InvoiceDao dao;
    public final RoomSQLiteQuery query;

    public ExpenseQueryTask(final InvoiceDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        // false skips copying the cursor into memory, and null passes no cancellation signal.
        final Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            final int columnIndexOrThrow = y1.b.k.j.e.e0(cursor, "EX_ID");
            final int columnIndexOrThrow2 = y1.b.k.j.e.e0(cursor, "EX_AMOUNT");
            final int columnIndexOrThrow3 = y1.b.k.j.e.e0(cursor, "CY_TYPE");
            final int columnIndexOrThrow4 = y1.b.k.j.e.e0(cursor, "CY_BID");
            final int columnIndexOrThrow5 = y1.b.k.j.e.e0(cursor, "CY_SEQ");
            final int columnIndexOrThrow6 = y1.b.k.j.e.e0(cursor, "II_REAL_AMOUNT");
            final int columnIndexOrThrow7 = y1.b.k.j.e.e0(cursor, "II_NOTE");
            final int columnIndexOrThrow8 = y1.b.k.j.e.e0(cursor, "II_NOTES");
            final int columnIndexOrThrow9 = y1.b.k.j.e.e0(cursor, "II_ITEM");
            final int columnIndexOrThrow10 = y1.b.k.j.e.e0(cursor, "IH_RETAIL_NAMES");
            // The list is sized to the row count up front, and a query with no rows gives an empty
            // list, never null.
            final ArrayList<RateEntry> list = new ArrayList<RateEntry>(cursor.getCount());
            while (cursor.moveToNext()) {
                final RateEntry rateEntry = new RateEntry();
                cursor.getString(columnIndexOrThrow);
                rateEntry.amount = cursor.getDouble(columnIndexOrThrow2);
                rateEntry.cyType = cursor.getString(columnIndexOrThrow3);
                rateEntry.bid = cursor.getString(columnIndexOrThrow4);
                rateEntry.seq = cursor.getInt(columnIndexOrThrow5);
                rateEntry.realAmount = cursor.getDouble(columnIndexOrThrow6);
                rateEntry.note = cursor.getString(columnIndexOrThrow7);
                rateEntry.notes = cursor.getString(columnIndexOrThrow8);
                rateEntry.item = cursor.getString(columnIndexOrThrow9);
                rateEntry.retailNames = cursor.getString(columnIndexOrThrow10);
                list.add(rateEntry);
            }
            return list;
        } finally {
            // This runs whether mapping succeeds or throws. After release, Room may reuse the
            // pooled query, so neither it nor the cursor may be touched once call returns.
            cursor.close();
            this.query.release();
        }
    }
}
