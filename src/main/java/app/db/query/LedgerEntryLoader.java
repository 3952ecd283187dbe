/*
 * Maps every row of a query result into a LedgerEntry when call runs, copying thirty-one named
 * columns into the entry's fields. The constructor only keeps the LedgerQueryDao and the query.
 * call obtains a Cursor from y1.s.x.b.b with dao.database and query, resolves each column index
 * once, then builds one entry per row in cursor order. Text columns go through getString; KE_DATE,
 * LS_DATE and the CY_NUMBER, CY_SEQ and CY_START columns go through getInt; the amount columns go
 * through getDouble. A finally block closes the cursor and calls query.p() whether or not mapping
 * throws.
 */
package app.db.query;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import finance.app.core.data.db.entity.LedgerEntry;

/**
 * Uses the raw Callable type, so call returns Object and the caller casts it to List<LedgerEntry>
 * without a compiler check.
 */
public class LedgerEntryLoader implements Callable {
    /**
     * Only dao.database is read, as the first argument when the cursor is obtained.
     */
    public final LedgerQueryDao dao;
    public final y1.s.r query;

    public LedgerEntryLoader(LedgerQueryDao dao, y1.s.r query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        List<LedgerEntry> res;
        // Sits before the try, so if obtaining the cursor throws, neither close nor query.p()
        // runs.
        Cursor cursor = y1.s.x.b.b(dao.database, query, false, null);
        try {
            // Indexes are resolved once and reused for every row. The query must return all of
            // these names, including those without the KE_ prefix such as LS_DATE, AC_TYPE,
            // TR_EX_AMOUNT, LAST_AMOUNT, the CY_ columns and IH_ID.
            int index_KE_LAYOUT = y1.b.k.j.e.e0(cursor, "KE_LAYOUT");
            int index_KE_ID = y1.b.k.j.e.e0(cursor, "KE_ID");
            int index_KE_DATE = y1.b.k.j.e.e0(cursor, "KE_DATE");
            int index_LS_DATE = y1.b.k.j.e.e0(cursor, "LS_DATE");
            int index_AC_TYPE = y1.b.k.j.e.e0(cursor, "AC_TYPE");
            int index_KE_FROM = y1.b.k.j.e.e0(cursor, "KE_FROM");
            int index_KE_FROM_ALIAS = y1.b.k.j.e.e0(cursor, "KE_FROM_ALIAS");
            int index_KE_FROM_CURRENCY = y1.b.k.j.e.e0(cursor, "KE_FROM_CURRENCY");
            int index_KE_TYPE = y1.b.k.j.e.e0(cursor, "KE_TYPE");
            int index_KE_NODE = y1.b.k.j.e.e0(cursor, "KE_NODE");
            int index_KE_NODE_VALUE = y1.b.k.j.e.e0(cursor, "KE_NODE_VALUE");
            int index_KE_CODE = y1.b.k.j.e.e0(cursor, "KE_CODE");
            int index_KE_VALUE = y1.b.k.j.e.e0(cursor, "KE_VALUE");
            int index_KE_EX_AMOUNT = y1.b.k.j.e.e0(cursor, "KE_EX_AMOUNT");
            int index_KE_IN_AMOUNT = y1.b.k.j.e.e0(cursor, "KE_IN_AMOUNT");
            int index_TR_EX_AMOUNT = y1.b.k.j.e.e0(cursor, "TR_EX_AMOUNT");
            int index_TR_IN_AMOUNT = y1.b.k.j.e.e0(cursor, "TR_IN_AMOUNT");
            int index_LAST_AMOUNT = y1.b.k.j.e.e0(cursor, "LAST_AMOUNT");
            int index_KE_TO = y1.b.k.j.e.e0(cursor, "KE_TO");
            int index_KE_TO_ALIAS = y1.b.k.j.e.e0(cursor, "KE_TO_ALIAS");
            int index_KE_TO_CURRENCY = y1.b.k.j.e.e0(cursor, "KE_TO_CURRENCY");
            int index_KE_MEMO = y1.b.k.j.e.e0(cursor, "KE_MEMO");
            int index_CY_BID = y1.b.k.j.e.e0(cursor, "CY_BID");
            int index_CY_TYPE = y1.b.k.j.e.e0(cursor, "CY_TYPE");
            int index_CY_NUMBER = y1.b.k.j.e.e0(cursor, "CY_NUMBER");
            int index_CY_SEQ = y1.b.k.j.e.e0(cursor, "CY_SEQ");
            int index_CY_START = y1.b.k.j.e.e0(cursor, "CY_START");
            int index_KE_AUTHOR = y1.b.k.j.e.e0(cursor, "KE_AUTHOR");
            int index_KE_ICON = y1.b.k.j.e.e0(cursor, "KE_ICON");
            int index_KE_COLOR = y1.b.k.j.e.e0(cursor, "KE_COLOR");
            int index_IH_ID = y1.b.k.j.e.e0(cursor, "IH_ID");
            // Pre-sized to the row count: 3 rows give 3 entries in cursor order, and no rows give
            // an empty list, never null.
            res = new ArrayList<>(cursor.getCount());
            // moveToNext begins before the first row and returns false past the last, so each row
            // becomes exactly one entry.
            while (cursor.moveToNext()) {
                LedgerEntry obj = new LedgerEntry();
                final String tmpKE_Layout;
                tmpKE_Layout = cursor.getString(index_KE_LAYOUT);
                obj.keLayout = tmpKE_Layout;
                final String tmpKE_Id;
                tmpKE_Id = cursor.getString(index_KE_ID);
                obj.keId = tmpKE_Id;
                final int tmpKE_Date;
                tmpKE_Date = cursor.getInt(index_KE_DATE);
                obj.keDate = tmpKE_Date;
                final int tmpLS_Date;
                tmpLS_Date = cursor.getInt(index_LS_DATE);
                obj.lsDate = tmpLS_Date;
                final String tmpAC_Type;
                tmpAC_Type = cursor.getString(index_AC_TYPE);
                obj.acType = tmpAC_Type;
                final String tmpKE_From;
                tmpKE_From = cursor.getString(index_KE_FROM);
                obj.keFrom = tmpKE_From;
                final String tmpKE_From_Alias;
                tmpKE_From_Alias = cursor.getString(index_KE_FROM_ALIAS);
                obj.keFromAlias = tmpKE_From_Alias;
                final String tmpKE_From_Currency;
                tmpKE_From_Currency = cursor.getString(index_KE_FROM_CURRENCY);
                obj.keFromCurrency = tmpKE_From_Currency;
                final String tmpKE_Type;
                tmpKE_Type = cursor.getString(index_KE_TYPE);
                obj.keType = tmpKE_Type;
                final String tmpKE_Node;
                tmpKE_Node = cursor.getString(index_KE_NODE);
                obj.keNode = tmpKE_Node;
                final String tmpKE_Node_Value;
                tmpKE_Node_Value = cursor.getString(index_KE_NODE_VALUE);
                obj.keNodeValue = tmpKE_Node_Value;
                final String tmpKE_Code;
                tmpKE_Code = cursor.getString(index_KE_CODE);
                obj.keCode = tmpKE_Code;
                final String tmpKE_Value;
                // KE_VALUE is read as a string, unlike the five amount columns that follow, which
                // are read as doubles.
                tmpKE_Value = cursor.getString(index_KE_VALUE);
                obj.keValue = tmpKE_Value;
                final double tmpKE_EX_Amount;
                tmpKE_EX_Amount = cursor.getDouble(index_KE_EX_AMOUNT);
                obj.keExAmount = tmpKE_EX_Amount;
                final double tmpKE_IN_Amount;
                tmpKE_IN_Amount = cursor.getDouble(index_KE_IN_AMOUNT);
                obj.keInAmount = tmpKE_IN_Amount;
                final double tmpTR_EX_Amount;
                tmpTR_EX_Amount = cursor.getDouble(index_TR_EX_AMOUNT);
                obj.trExAmount = tmpTR_EX_Amount;
                final double tmpTR_IN_Amount;
                tmpTR_IN_Amount = cursor.getDouble(index_TR_IN_AMOUNT);
                obj.trInAmount = tmpTR_IN_Amount;
                final double tmpLast_Amount;
                tmpLast_Amount = cursor.getDouble(index_LAST_AMOUNT);
                obj.lastAmount = tmpLast_Amount;
                final String tmpKE_To;
                tmpKE_To = cursor.getString(index_KE_TO);
                obj.keTo = tmpKE_To;
                // Assigned straight from the cursor without a temporary; the result is the same as
                // for the other fields.
                obj.keToAlias = cursor.getString(index_KE_TO_ALIAS);
                final String tmpKE_To_Currency;
                tmpKE_To_Currency = cursor.getString(index_KE_TO_CURRENCY);
                obj.keToCurrency = tmpKE_To_Currency;
                final String tmpKE_Memo;
                tmpKE_Memo = cursor.getString(index_KE_MEMO);
                obj.keMemo = tmpKE_Memo;
                final String tmpCY_Bid;
                tmpCY_Bid = cursor.getString(index_CY_BID);
                obj.cyBid = tmpCY_Bid;
                final String tmpCY_Type;
                tmpCY_Type = cursor.getString(index_CY_TYPE);
                obj.cyType = tmpCY_Type;
                final int tmpCY_Number;
                tmpCY_Number = cursor.getInt(index_CY_NUMBER);
                obj.cyNumber = tmpCY_Number;
                final int tmpCY_Seq;
                tmpCY_Seq = cursor.getInt(index_CY_SEQ);
                obj.cySeq = tmpCY_Seq;
                final int tmpCY_Start;
                tmpCY_Start = cursor.getInt(index_CY_START);
                obj.cyStart = tmpCY_Start;
                final String tmpLE_Author;
                // The locals below are named LE_ but read the KE_AUTHOR, KE_ICON and KE_COLOR
                // columns into keAuthor, keIcon and keColor.
                tmpLE_Author = cursor.getString(index_KE_AUTHOR);
                obj.keAuthor = tmpLE_Author;
                final String tmpLE_Icon;
                tmpLE_Icon = cursor.getString(index_KE_ICON);
                obj.keIcon = tmpLE_Icon;
                final String tmpLE_Color;
                tmpLE_Color = cursor.getString(index_KE_COLOR);
                obj.keColor = tmpLE_Color;
                final String tmpIH_Id;
                tmpIH_Id = cursor.getString(index_IH_ID);
                obj.ihId = tmpIH_Id;
                res.add(obj);
            }
        } finally {
            // Runs on success and on failure: the cursor closes first, then query.p() is called.
            // When the loop throws, res is not returned.
            cursor.close();
            query.p();
        }
        return res;
    }
}
