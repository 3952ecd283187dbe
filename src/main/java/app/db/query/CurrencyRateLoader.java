/*
 * Runs its statement against the database field of the CurrencyPairDao it holds whenever call() is
 * invoked. It returns each row as a TransferRecord in a List typed only as Object, since Callable
 * is used raw. Eleven CU_ columns are looked up by name and eight of them are stored. The cursor
 * is closed and p is called on the statement in the finally block, whether mapping completes or
 * throws.
 */
package app.db.query;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.account.model.TransferRecord;

public class CurrencyRateLoader implements Callable {
    public final CurrencyPairDao dao;
    public final y1.s.r statement;

    public CurrencyRateLoader(CurrencyPairDao impl, y1.s.r roomQuery) {
        this.dao = impl;
        this.statement = roomQuery;
    }

    @Override
    public Object call() {
        Cursor _cursor = y1.s.x.b.b(this.dao.database, this.statement, false, null);
        try {
            // The int that e0 returns is the column index taken by the Cursor getters below.
            int _cursorIndexOfCuPair = y1.b.k.j.e.e0(_cursor, "CU_PAIR");
            int _cursorIndexOfCuNode = y1.b.k.j.e.e0(_cursor, "CU_NODE");
            int _cursorIndexOfCuCode = y1.b.k.j.e.e0(_cursor, "CU_CODE");
            int _cursorIndexOfCuValue = y1.b.k.j.e.e0(_cursor, "CU_VALUE");
            int _cursorIndexOfCuSymbol = y1.b.k.j.e.e0(_cursor, "CU_SYMBOL");
            int _cursorIndexOfCuRate = y1.b.k.j.e.e0(_cursor, "CU_RATE");
            int _cursorIndexOfCuRateTime = y1.b.k.j.e.e0(_cursor, "CU_RATE_TIME");
            int _cursorIndexOfCuState = y1.b.k.j.e.e0(_cursor, "CU_STATE");
            int _cursorIndexOfCuSync = y1.b.k.j.e.e0(_cursor, "CU_SYNC");
            int _cursorIndexOfCuCreate = y1.b.k.j.e.e0(_cursor, "CU_CREATE");
            int _cursorIndexOfCuUsage = y1.b.k.j.e.e0(_cursor, "CU_USAGE");
            // An empty result gives an empty list; getCount only sets the starting capacity.
            List<TransferRecord> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                TransferRecord _item = new TransferRecord();
                // Pair, symbol and sync columns are read but not stored.
                _cursor.getString(_cursorIndexOfCuPair);
                _item.node = _cursor.getString(_cursorIndexOfCuNode);
                _item.code = _cursor.getString(_cursorIndexOfCuCode);
                _item.value = _cursor.getString(_cursorIndexOfCuValue);
                _cursor.getString(_cursorIndexOfCuSymbol);
                // The rate is read as a double and both CU_RATE_TIME and CU_CREATE as longs, while
                // CU_STATE is kept as a string and CU_USAGE as an int.
                _item.rate = _cursor.getDouble(_cursorIndexOfCuRate);
                _item.rateTime = _cursor.getLong(_cursorIndexOfCuRateTime);
                _item.state = _cursor.getString(_cursorIndexOfCuState);
                _cursor.getString(_cursorIndexOfCuSync);
                _item.create = _cursor.getLong(_cursorIndexOfCuCreate);
                _item.usage = _cursor.getInt(_cursorIndexOfCuUsage);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            this.statement.p();
        }
    }
}
