/*
 * Maps the rows of a query prepared elsewhere to KeepEditorVo objects, one per row, when call
 * runs. It reads through the database field of the LedgerQueryDao it is given, so the caller must
 * pair the dao and the query. After mapping, it closes the cursor and calls p on the query in a
 * finally block.
 */
package app.db.query;

import android.database.Cursor;

import app.account.model.KeepEditorVo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import y1.b.k.j.e;
import y1.s.r;

public class LedgerEntryQuery implements Callable<List<KeepEditorVo>> {

    public final LedgerQueryDao dao;

    public final r query;

    public LedgerEntryQuery(final LedgerQueryDao dao, final r query) {

        this.dao = dao;
        this.query = query;
    }


    @Override
    public List<KeepEditorVo> call() {

        // dao.database is read at call time, so whatever the dao holds at that moment is used.
        final Cursor cursor = y1.s.x.b.b(dao.database, query, false, null);

        try {

            // The supplied query must name its columns with exactly these aliases. Positions are
            // looked up once, and the loop then reads each row by index.
            final int keId = e.e0(cursor, "KE_ID");
            final int keDate = e.e0(cursor, "KE_DATE");
            final int keTime = e.e0(cursor, "KE_TIME");
            final int acNo = e.e0(cursor, "AC_NO");
            final int acAlias = e.e0(cursor, "AC_ALIAS");
            final int keType = e.e0(cursor, "KE_TYPE");
            final int acCurrency = e.e0(cursor, "AC_CURRENCY");
            final int keAmount = e.e0(cursor, "KE_AMOUNT");
            final int keLocalRate = e.e0(cursor, "KE_LOCAL_RATE");
            final int keNode = e.e0(cursor, "KE_NODE");
            final int keNodeValue = e.e0(cursor, "KE_NODE_VALUE");
            final int keCode = e.e0(cursor, "KE_CODE");
            final int keValue = e.e0(cursor, "KE_VALUE");
            final int keMemo = e.e0(cursor, "KE_MEMO");
            final int keIcon = e.e0(cursor, "KE_ICON");
            final int keColor = e.e0(cursor, "KE_COLOR");
            final int cyBid = e.e0(cursor, "CY_BID");
            final int cyType = e.e0(cursor, "CY_TYPE");
            final int cyDay = e.e0(cursor, "CY_DAY");
            final int cyNumber = e.e0(cursor, "CY_NUMBER");
            final int cySeq = e.e0(cursor, "CY_SEQ");
            final int cyStart = e.e0(cursor, "CY_START");
            final int keAuthor = e.e0(cursor, "KE_AUTHOR");
            final int keInvoice = e.e0(cursor, "KE_INVOICE");
            final int keNote = e.e0(cursor, "KE_NOTE");
            // Capacity comes from the row count, so the list is sized for every row before the
            // loop starts.
            final List<KeepEditorVo> result = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {

                final KeepEditorVo newEditor = new KeepEditorVo();
                //noinspection ConstantConditions
                newEditor.keId = cursor.getString(keId);
                // keId is kept as text, while the date and time come back as ints.
                newEditor.keDate = cursor.getInt(keDate);
                newEditor.keTime = cursor.getInt(keTime);
                newEditor.acNo = cursor.getString(acNo);
                newEditor.acAlias = cursor.getString(acAlias);
                newEditor.keType = cursor.getString(keType);
                newEditor.acCurrency = cursor.getString(acCurrency);
                // Amount and local rate are doubles. The CY_DAY, CY_NUMBER, CY_SEQ and CY_START
                // columns and KE_INVOICE are read as ints; the remaining columns are read as
                // strings.
                newEditor.keAmount = cursor.getDouble(keAmount);
                newEditor.keLocalRate = cursor.getDouble(keLocalRate);
                newEditor.keNode = cursor.getString(keNode);
                newEditor.keNodeValue = cursor.getString(keNodeValue);
                newEditor.keCode = cursor.getString(keCode);
                newEditor.keValue = cursor.getString(keValue);
                newEditor.keMemo = cursor.getString(keMemo);
                newEditor.keIcon = cursor.getString(keIcon);
                newEditor.keColor = cursor.getString(keColor);
                newEditor.cyBid = cursor.getString(cyBid);
                newEditor.cyType = cursor.getString(cyType);
                newEditor.cyDay = cursor.getInt(cyDay);
                newEditor.cyNumber = cursor.getInt(cyNumber);
                newEditor.cySeq = cursor.getInt(cySeq);
                newEditor.cyStart = cursor.getInt(cyStart);
                newEditor.keAuthor = cursor.getString(keAuthor);
                newEditor.keInvoice = cursor.getInt(keInvoice);
                newEditor.keNote = cursor.getString(keNote);
                result.add(newEditor);
            }

            return result;

        } finally {

            // Both steps sit in finally, so they run even when mapping a row throws.
            cursor.close();
            query.p();
        }
    }
}
