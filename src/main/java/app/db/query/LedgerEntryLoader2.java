/*
 * Whenever call() runs, it queries the database of the LedgerQueryDao it holds, using the
 * statement passed to the constructor. It returns a List of KeepEditorVo, one per row, declared as
 * Object because Callable is used without a type argument. Twenty-five named columns are read and
 * all of them are kept: entry KE_ fields, three AC_ account columns and six CY_ columns. The
 * statement must therefore select each under exactly these names. Closing the cursor and calling p
 * on the statement happen in finally, so both run after success or failure.
 */
package app.db.query;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.account.model.KeepEditorVo;

public class LedgerEntryLoader2 implements Callable {
    public final LedgerQueryDao dao;
    public final y1.s.r statement;

    public LedgerEntryLoader2(LedgerQueryDao impl, y1.s.r roomQuery) {
        this.dao = impl;
        this.statement = roomQuery;
    }

    @Override
    public Object call() {
        // Only the dao's database field is used, passed with the statement to y1.s.x.b.b, which
        // yields the Cursor.
        Cursor _cursor = y1.s.x.b.b(this.dao.database, this.statement, false, null);
        try {
            // The getters below take these e0 results as their column indexes.
            int _cursorIndexOfKeId = y1.b.k.j.e.e0(_cursor, "KE_ID");
            int _cursorIndexOfKeDate = y1.b.k.j.e.e0(_cursor, "KE_DATE");
            int _cursorIndexOfKeTime = y1.b.k.j.e.e0(_cursor, "KE_TIME");
            int _cursorIndexOfAcNo = y1.b.k.j.e.e0(_cursor, "AC_NO");
            int _cursorIndexOfAcAlias = y1.b.k.j.e.e0(_cursor, "AC_ALIAS");
            int _cursorIndexOfKeType = y1.b.k.j.e.e0(_cursor, "KE_TYPE");
            int _cursorIndexOfAcCurrency = y1.b.k.j.e.e0(_cursor, "AC_CURRENCY");
            int _cursorIndexOfKeAmount = y1.b.k.j.e.e0(_cursor, "KE_AMOUNT");
            int _cursorIndexOfKeLocalRate = y1.b.k.j.e.e0(_cursor, "KE_LOCAL_RATE");
            int _cursorIndexOfKeNode = y1.b.k.j.e.e0(_cursor, "KE_NODE");
            int _cursorIndexOfKeNodeValue = y1.b.k.j.e.e0(_cursor, "KE_NODE_VALUE");
            int _cursorIndexOfKeCode = y1.b.k.j.e.e0(_cursor, "KE_CODE");
            int _cursorIndexOfKeValue = y1.b.k.j.e.e0(_cursor, "KE_VALUE");
            int _cursorIndexOfKeMemo = y1.b.k.j.e.e0(_cursor, "KE_MEMO");
            int _cursorIndexOfKeIcon = y1.b.k.j.e.e0(_cursor, "KE_ICON");
            int _cursorIndexOfKeColor = y1.b.k.j.e.e0(_cursor, "KE_COLOR");
            int _cursorIndexOfCyBid = y1.b.k.j.e.e0(_cursor, "CY_BID");
            int _cursorIndexOfCyType = y1.b.k.j.e.e0(_cursor, "CY_TYPE");
            int _cursorIndexOfCyDay = y1.b.k.j.e.e0(_cursor, "CY_DAY");
            int _cursorIndexOfCyNumber = y1.b.k.j.e.e0(_cursor, "CY_NUMBER");
            int _cursorIndexOfCySeq = y1.b.k.j.e.e0(_cursor, "CY_SEQ");
            int _cursorIndexOfCyStart = y1.b.k.j.e.e0(_cursor, "CY_START");
            int _cursorIndexOfKeAuthor = y1.b.k.j.e.e0(_cursor, "KE_AUTHOR");
            int _cursorIndexOfKeInvoice = y1.b.k.j.e.e0(_cursor, "KE_INVOICE");
            int _cursorIndexOfKeNote = y1.b.k.j.e.e0(_cursor, "KE_NOTE");
            // getCount merely presizes the list. Iteration ends when moveToNext returns false, so
            // a statement that matches nothing gives an empty list.
            List<KeepEditorVo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                KeepEditorVo _item = new KeepEditorVo();
                // KE_ID becomes a string id, while KE_DATE and KE_TIME are taken as ints.
                _item.id = _cursor.getString(_cursorIndexOfKeId);
                _item.date = _cursor.getInt(_cursorIndexOfKeDate);
                _item.time = _cursor.getInt(_cursorIndexOfKeTime);
                // Account number, alias and currency come from the AC_ columns of the same row.
                _item.accountNo = _cursor.getString(_cursorIndexOfAcNo);
                _item.accountAlias = _cursor.getString(_cursorIndexOfAcAlias);
                _item.type = _cursor.getString(_cursorIndexOfKeType);
                _item.currency = _cursor.getString(_cursorIndexOfAcCurrency);
                // Both the amount and the local rate are read as doubles, while the invoice is an
                // int.
                _item.amount = _cursor.getDouble(_cursorIndexOfKeAmount);
                _item.localRate = _cursor.getDouble(_cursorIndexOfKeLocalRate);
                _item.node = _cursor.getString(_cursorIndexOfKeNode);
                _item.nodeValue = _cursor.getString(_cursorIndexOfKeNodeValue);
                _item.code = _cursor.getString(_cursorIndexOfKeCode);
                _item.value = _cursor.getString(_cursorIndexOfKeValue);
                _item.memo = _cursor.getString(_cursorIndexOfKeMemo);
                _item.icon = _cursor.getString(_cursorIndexOfKeIcon);
                _item.color = _cursor.getString(_cursorIndexOfKeColor);
                // CY_BID and CY_TYPE are read as strings, and the other four CY_ columns as ints.
                _item.cyBid = _cursor.getString(_cursorIndexOfCyBid);
                _item.cyType = _cursor.getString(_cursorIndexOfCyType);
                _item.cyDay = _cursor.getInt(_cursorIndexOfCyDay);
                _item.cyNumber = _cursor.getInt(_cursorIndexOfCyNumber);
                _item.cySeq = _cursor.getInt(_cursorIndexOfCySeq);
                _item.cyStart = _cursor.getInt(_cursorIndexOfCyStart);
                _item.author = _cursor.getString(_cursorIndexOfKeAuthor);
                _item.invoice = _cursor.getInt(_cursorIndexOfKeInvoice);
                _item.note = _cursor.getString(_cursorIndexOfKeNote);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            this.statement.p();
        }
    }
}
