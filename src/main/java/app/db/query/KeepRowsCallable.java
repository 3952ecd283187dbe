/*
 * Runs one prepared RoomSQLiteQuery against the owner's database and maps each cursor row to a
 * KeepEditorVo, field by field and by column name. The query belongs to this callable: call
 * releases it in finally, so an instance serves a single call. The cursor is closed on the same
 * path, whether mapping succeeds or throws.
 */
package app.db.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.account.model.KeepEditorVo;

/**
 * Reads the keep editor rows (the KE_, AC_ and CY_ columns of KeepEditorSetupTask's query) into
 * KeepEditorVo, then releases the query.
 */
public class KeepRowsCallable implements Callable<List<KeepEditorVo>> {
    /**
     * Only its database field is read, to run the query.
     */
    public final LedgerQueryDao owner;
    /**
     * Released at the end of call, so the caller must not release or reuse it afterwards.
     */
    public final RoomSQLiteQuery query;

    public KeepRowsCallable(LedgerQueryDao owner, RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public List<KeepEditorVo> call() {
        Cursor c = DBUtil.query(owner.database, query, false, null);
        try {
            // Sized to the row count, so a query with no rows returns an empty list.
            List<KeepEditorVo> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                KeepEditorVo vo = new KeepEditorVo();
                // Each column index is looked up by name on every row. If the query lacks any of
                // these columns, getColumnIndexOrThrow throws IllegalArgumentException on the
                // first row, and finally still closes and releases.
                vo.id = c.getString(CursorUtil.getColumnIndexOrThrow(c, "KE_ID"));
                // Numeric columns are read with getInt or getDouble, so a NULL in KE_DATE,
                // KE_TIME, KE_AMOUNT or a CY_ number arrives as 0.
                vo.date = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "KE_DATE"));
                vo.time = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "KE_TIME"));
                vo.acNo = c.getString(CursorUtil.getColumnIndexOrThrow(c, "AC_NO"));
                vo.acAlias = c.getString(CursorUtil.getColumnIndexOrThrow(c, "AC_ALIAS"));
                vo.type = c.getString(CursorUtil.getColumnIndexOrThrow(c, "KE_TYPE"));
                vo.currency = c.getString(CursorUtil.getColumnIndexOrThrow(c, "AC_CURRENCY"));
                vo.amount = c.getDouble(CursorUtil.getColumnIndexOrThrow(c, "KE_AMOUNT"));
                vo.localRate = c.getDouble(CursorUtil.getColumnIndexOrThrow(c, "KE_LOCAL_RATE"));
                vo.node = c.getString(CursorUtil.getColumnIndexOrThrow(c, "KE_NODE"));
                vo.nodeValue = c.getString(CursorUtil.getColumnIndexOrThrow(c, "KE_NODE_VALUE"));
                vo.code = c.getString(CursorUtil.getColumnIndexOrThrow(c, "KE_CODE"));
                vo.value = c.getString(CursorUtil.getColumnIndexOrThrow(c, "KE_VALUE"));
                vo.memo = c.getString(CursorUtil.getColumnIndexOrThrow(c, "KE_MEMO"));
                vo.icon = c.getString(CursorUtil.getColumnIndexOrThrow(c, "KE_ICON"));
                vo.color = c.getString(CursorUtil.getColumnIndexOrThrow(c, "KE_COLOR"));
                vo.cyBid = c.getString(CursorUtil.getColumnIndexOrThrow(c, "CY_BID"));
                // itemCodes gets the same CY_BID string as cyBid rather than a column of its own.
                vo.itemCodes = vo.cyBid;
                vo.cyType = c.getString(CursorUtil.getColumnIndexOrThrow(c, "CY_TYPE"));
                vo.cyDay = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "CY_DAY"));
                vo.cyNumber = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "CY_NUMBER"));
                vo.cySeq = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "CY_SEQ"));
                vo.cyStart = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "CY_START"));
                vo.author = c.getString(CursorUtil.getColumnIndexOrThrow(c, "KE_AUTHOR"));
                // KE_INVOICE is read as an int, not a string.
                vo.invoice = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "KE_INVOICE"));
                vo.note = c.getString(CursorUtil.getColumnIndexOrThrow(c, "KE_NOTE"));
                result.add(vo);
            }
            return result;
        } finally {
            c.close();
            query.release();
        }
    }
}
