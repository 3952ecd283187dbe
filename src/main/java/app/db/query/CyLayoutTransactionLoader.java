/*
 * Builds a list of CyLayoutTransaction objects from a query result when call runs, carrying
 * CY_LAYOUT together with a subset of the TR_ and CY_ columns. The constructor stores the
 * DatabaseRef and the query. call obtains a Cursor from y1.s.x.b.b with dao.database and query,
 * resolves fifteen column indexes by name, and fills one new object per row. In a finally block
 * the cursor is closed and query.p() is called, whether the loop completes or throws.
 */
package app.db.query;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import finance.app.core.data.db.entity.CyLayoutTransaction;

/**
 * Implements the raw Callable, so call returns Object and callers cast it to
 * List<CyLayoutTransaction> themselves.
 */
public class CyLayoutTransactionLoader implements Callable {
    public final DatabaseRef dao;
    public final y1.s.r query;

    public CyLayoutTransactionLoader(DatabaseRef db, y1.s.r sql) {
        dao = db;
        query = sql;
    }

    @Override
    public Object call() {
        List<CyLayoutTransaction> res;
        // Outside the try, so an exception here skips both close and query.p().
        Cursor cursor = y1.s.x.b.b(dao.database, query, false, null);
        try {
            // All fifteen indexes are resolved once before the loop and reused for each row. The
            // query must return columns with these names.
            int index_CY_LAYOUT = y1.b.k.j.e.e0(cursor, "CY_LAYOUT");
            int index_TR_ID = y1.b.k.j.e.e0(cursor, "TR_ID");
            int index_TR_DATE = y1.b.k.j.e.e0(cursor, "TR_DATE");
            int index_TR_TYPE = y1.b.k.j.e.e0(cursor, "TR_TYPE");
            int index_TR_MEMO = y1.b.k.j.e.e0(cursor, "TR_MEMO");
            int index_TR_AMOUNT = y1.b.k.j.e.e0(cursor, "TR_AMOUNT");
            int index_TR_FEE = y1.b.k.j.e.e0(cursor, "TR_FEE");
            int index_TR_FOREIGN = y1.b.k.j.e.e0(cursor, "TR_FOREIGN");
            int index_TR_LOCAL_RATE = y1.b.k.j.e.e0(cursor, "TR_LOCAL_RATE");
            int index_TR_FOREIGN_RATE = y1.b.k.j.e.e0(cursor, "TR_FOREIGN_RATE");
            int index_CY_BID = y1.b.k.j.e.e0(cursor, "CY_BID");
            int index_CY_TYPE = y1.b.k.j.e.e0(cursor, "CY_TYPE");
            int index_CY_NUMBER = y1.b.k.j.e.e0(cursor, "CY_NUMBER");
            int index_CY_SEQ = y1.b.k.j.e.e0(cursor, "CY_SEQ");
            int index_CY_START = y1.b.k.j.e.e0(cursor, "CY_START");
            // Capacity matches the row count. A 5-row result yields 5 objects in cursor order, and
            // an empty one yields an empty list, not null.
            res = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CyLayoutTransaction obj = new CyLayoutTransaction();
                // CY_LAYOUT is read first and stored as a string in cyLayout. The fields copied
                // after it are id, date, type, memo, the money and rate doubles, cyBid, cyType and
                // cySeq.
                final String tmpCY_Layout = cursor.getString(index_CY_LAYOUT);
                obj.cyLayout = tmpCY_Layout;

                final String tmpTr_id;
                tmpTr_id = cursor.getString(index_TR_ID);
                obj.trId = tmpTr_id;
                final int _tmpTr_date;
                _tmpTr_date = cursor.getInt(index_TR_DATE);
                obj.trDate = _tmpTr_date;
                final String tmpTr_type;
                tmpTr_type = cursor.getString(index_TR_TYPE);
                obj.trType = tmpTr_type;
                final String tmpTr_memo;
                tmpTr_memo = cursor.getString(index_TR_MEMO);
                obj.trMemo = tmpTr_memo;
                final double tmpTr_amount;
                tmpTr_amount = cursor.getDouble(index_TR_AMOUNT);
                obj.trAmount = tmpTr_amount;
                final double tmpTr_fee;
                tmpTr_fee = cursor.getDouble(index_TR_FEE);
                obj.trFee = tmpTr_fee;
                final double tmpTr_foreign;
                tmpTr_foreign = cursor.getDouble(index_TR_FOREIGN);
                obj.trForeign = tmpTr_foreign;
                final double tmpTr_local_rate;
                tmpTr_local_rate = cursor.getDouble(index_TR_LOCAL_RATE);
                obj.trLocalRate = tmpTr_local_rate;
                final double tmpTr_foreign_rate;
                tmpTr_foreign_rate = cursor.getDouble(index_TR_FOREIGN_RATE);
                obj.trForeignRate = tmpTr_foreign_rate;
                final String tmpCY_Bid;
                tmpCY_Bid = cursor.getString(index_CY_BID);
                obj.cyBid = tmpCY_Bid;
                final String tmpCY_Type;
                tmpCY_Type = cursor.getString(index_CY_TYPE);
                obj.cyType = tmpCY_Type;
                // read but not stored on the row
                final int tmpCY_Number;
                tmpCY_Number = cursor.getInt(index_CY_NUMBER);

                final int tmpCY_Seq;
                tmpCY_Seq = cursor.getInt(index_CY_SEQ);
                obj.cySeq = tmpCY_Seq;

                // read but not stored on the row
                final int tmpCY_Start;
                tmpCY_Start = cursor.getInt(index_CY_START);
                res.add(obj);
            }
        } finally {
            // The cursor is closed before query.p() is called; on an exception res is not
            // returned.
            cursor.close();
            query.p();
        }
        return res;
    }

}
