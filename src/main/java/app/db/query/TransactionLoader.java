/*
 * Turns each row of a query result into a TransactionRecord and returns them as a list when call
 * is invoked. Construction just keeps the DatabaseRef and query for later. Inside call, a Cursor
 * comes from y1.s.x.b.b with dao.database and query. All column indexes, TR_AUTHOR among them, are
 * resolved by name before any row is read, and each row fills one new record field by field. A
 * finally block closes the cursor and then calls query.p(), on success and on failure alike.
 */
package app.db.query;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import finance.app.core.data.db.entity.TransactionRecord;

/**
 * Uses the raw Callable, so call returns Object. Callers cast it to List<TransactionRecord>
 * themselves, unchecked by the compiler.
 */
public class TransactionLoader implements Callable {
    public final DatabaseRef dao;
    /**
     * Final, so one loader always works with the same query. It is passed into y1.s.x.b.b and
     * later has p() called on it.
     */
    public final y1.s.r query;

    public TransactionLoader(DatabaseRef db, y1.s.r sql) {
        dao = db;
        query = sql;
    }

    @Override
    public Object call() {
        List<TransactionRecord> res;
        // Outside the try: an exception thrown here skips both cursor.close() and query.p() and
        // reaches the caller directly.
        Cursor cursor = y1.s.x.b.b(dao.database, query, false, null);
        try {
            // Each index is looked up by column name once and reused for all rows. A column name
            // here must match what the query returns, and each new field needs a lookup here plus
            // a read below.
            int index_TR_ID = y1.b.k.j.e.e0(cursor, "TR_ID");
            int index_TR_DATE = y1.b.k.j.e.e0(cursor, "TR_DATE");
            int index_TR_TYPE = y1.b.k.j.e.e0(cursor, "TR_TYPE");
            int index_TR_CODE1 = y1.b.k.j.e.e0(cursor, "TR_CODE1");
            int index_TR_CODE2 = y1.b.k.j.e.e0(cursor, "TR_CODE2");
            int index_TR_MEMO = y1.b.k.j.e.e0(cursor, "TR_MEMO");
            int index_TR_FROM = y1.b.k.j.e.e0(cursor, "TR_FROM");
            int index_TR_FROM_ALIAS = y1.b.k.j.e.e0(cursor, "TR_FROM_ALIAS");
            int index_TR_TO = y1.b.k.j.e.e0(cursor, "TR_TO");
            int index_TR_TO_ALIAS = y1.b.k.j.e.e0(cursor, "TR_TO_ALIAS");
            int index_TR_AMOUNT_CURRENCY = y1.b.k.j.e.e0(cursor, "TR_AMOUNT_CURRENCY");
            int index_TR_AMOUNT = y1.b.k.j.e.e0(cursor, "TR_AMOUNT");
            int index_TR_FEE = y1.b.k.j.e.e0(cursor, "TR_FEE");
            int index_TR_FOREIGN_CURRENCY = y1.b.k.j.e.e0(cursor, "TR_FOREIGN_CURRENCY");
            int index_TR_FOREIGN = y1.b.k.j.e.e0(cursor, "TR_FOREIGN");
            int index_TR_LOCAL_RATE = y1.b.k.j.e.e0(cursor, "TR_LOCAL_RATE");
            int index_TR_FOREIGN_RATE = y1.b.k.j.e.e0(cursor, "TR_FOREIGN_RATE");
            int index_CY_BID = y1.b.k.j.e.e0(cursor, "CY_BID");
            int index_CY_TYPE = y1.b.k.j.e.e0(cursor, "CY_TYPE");
            int index_CY_DAY = y1.b.k.j.e.e0(cursor, "CY_DAY");
            int index_CY_NUMBER = y1.b.k.j.e.e0(cursor, "CY_NUMBER");
            int index_CY_SEQ = y1.b.k.j.e.e0(cursor, "CY_SEQ");
            int index_CY_START = y1.b.k.j.e.e0(cursor, "CY_START");

            int index_TR_AUTHOR = y1.b.k.j.e.e0(cursor, "TR_AUTHOR");

            // Capacity equals the row count. A 2-row result gives a 2-element list in cursor
            // order, and a 0-row result skips the loop and returns an empty list rather than null.
            res = new ArrayList<>(cursor.getCount());
            // moveToNext starts before the first row and returns false after the last, so each row
            // is visited once.
            while (cursor.moveToNext()) {
                TransactionRecord obj = new TransactionRecord();
                final String tmpTr_id;
                tmpTr_id = cursor.getString(index_TR_ID);
                obj.trId = tmpTr_id;
                final int _tmpTr_date;
                // TR_DATE and the CY_ integer columns are read with getInt, the amount, fee,
                // foreign and rate columns with getDouble, and the rest with getString.
                _tmpTr_date = cursor.getInt(index_TR_DATE);
                obj.trDate = _tmpTr_date;
                final String tmpTr_type;
                tmpTr_type = cursor.getString(index_TR_TYPE);
                obj.trType = tmpTr_type;
                final String tmpTr_code1;
                tmpTr_code1 = cursor.getString(index_TR_CODE1);
                obj.trCode1 = tmpTr_code1;
                final String tmpTr_code2;
                tmpTr_code2 = cursor.getString(index_TR_CODE2);
                obj.trCode2 = tmpTr_code2;
                final String tmpTr_memo;
                tmpTr_memo = cursor.getString(index_TR_MEMO);
                obj.trMemo = tmpTr_memo;
                final String tmpTr_from;
                tmpTr_from = cursor.getString(index_TR_FROM);
                obj.trFrom = tmpTr_from;
                final String tmpTr_from_alias;
                tmpTr_from_alias = cursor.getString(index_TR_FROM_ALIAS);
                obj.trFromAlias = tmpTr_from_alias;
                final String tmpTr_to;
                tmpTr_to = cursor.getString(index_TR_TO);
                obj.trTo = tmpTr_to;
                final String tmpTr_to_alias;
                tmpTr_to_alias = cursor.getString(index_TR_TO_ALIAS);
                obj.trToAlias = tmpTr_to_alias;
                final String tmpTr_amount_currency;
                tmpTr_amount_currency = cursor.getString(index_TR_AMOUNT_CURRENCY);
                obj.trAmountCurrency = tmpTr_amount_currency;
                final double tmpTr_amount;
                tmpTr_amount = cursor.getDouble(index_TR_AMOUNT);
                obj.trAmount = tmpTr_amount;
                final double tmpTr_fee;
                tmpTr_fee = cursor.getDouble(index_TR_FEE);
                obj.trFee = tmpTr_fee;
                final String tmpTr_foreign_currency;
                tmpTr_foreign_currency = cursor.getString(index_TR_FOREIGN_CURRENCY);
                obj.trForeignCurrency = tmpTr_foreign_currency;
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
                final int tmpCY_Day;
                tmpCY_Day = cursor.getInt(index_CY_DAY);
                obj.cyDay = tmpCY_Day;
                final int tmpCY_Number;
                tmpCY_Number = cursor.getInt(index_CY_NUMBER);
                obj.cyNumber = tmpCY_Number;
                final int tmpCY_Seq;
                tmpCY_Seq = cursor.getInt(index_CY_SEQ);
                obj.cySeq = tmpCY_Seq;
                final int tmpCY_Start;
                tmpCY_Start = cursor.getInt(index_CY_START);
                obj.cyStart = tmpCY_Start;
                final String tmpTr_author;
                tmpTr_author= cursor.getString(index_TR_AUTHOR);
                obj.trAuthor = tmpTr_author;
                res.add(obj);
            }
        } finally {
            // Runs whether or not the loop throws: the cursor is closed first, then query.p() is
            // called. On an exception res is not returned.
            cursor.close();
            query.p();
        }
        return res;
    }
}
