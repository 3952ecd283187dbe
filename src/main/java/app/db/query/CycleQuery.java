/*
 * Turns each row of the query, run on the owning LedgerQueryDao's database, into an ItemRecord
 * built from KE_ and CY_ columns, returned as a list in cursor order. Column indices are found by
 * name once before the loop, then every row fills a new record from them. The cursor is closed and
 * p() is called on the query in a finally block, on success and on failure alike.
 */
package app.db.query;

import android.database.Cursor;

import app.account.model.ItemRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import y1.s.r;

import static y1.b.k.j.e.e0;
import static y1.s.x.b.b;

public class CycleQuery implements Callable<List<ItemRecord>> {
  public final LedgerQueryDao owner;

  public final r query;

  public CycleQuery(LedgerQueryDao owner, r query) {
    this.owner = owner;
    this.query = query;
  }

  @Override
  public List<ItemRecord> call() {
    Cursor cursor = b(owner.database, this.query, false, null);
    try {
      int _cursorIndexOfCyLayout = e0(cursor, "CY_LAYOUT");
      int _cursorIndexOfKeId = e0(cursor, "KE_ID");
      int _cursorIndexOfKeDate = e0(cursor, "KE_DATE");
      int _cursorIndexOfKeType = e0(cursor, "KE_TYPE");
      int _cursorIndexOfKeMemo = e0(cursor, "KE_MEMO");
      int _cursorIndexOfKeAmount = e0(cursor, "KE_AMOUNT");
      int _cursorIndexOfKeLocalRate = e0(cursor, "KE_LOCAL_RATE");
      int _cursorIndexOfCyBid = e0(cursor, "CY_BID");
      int _cursorIndexOfCyType = e0(cursor, "CY_TYPE");
      int _cursorIndexOfCyNumber = e0(cursor, "CY_NUMBER");
      int _cursorIndexOfCySeq = e0(cursor, "CY_SEQ");
      int _cursorIndexOfCyStart = e0(cursor, "CY_START");
      // Presized to the row count so no regrowth happens; an empty result returns an empty list.
      List<ItemRecord> _result = new ArrayList<ItemRecord>(cursor.getCount());
      // Every one of the twelve looked-up columns is copied into the record; none is skipped.
      while(cursor.moveToNext()) {
        final ItemRecord _item;
        _item = new ItemRecord();
        final String _tmpCyLayout;
        _tmpCyLayout = cursor.getString(_cursorIndexOfCyLayout);
        _item.cyLayout = _tmpCyLayout;
        final String _tmpKeId;
        _tmpKeId = cursor.getString(_cursorIndexOfKeId);
        _item.keId = _tmpKeId;
        final int _tmpKeDate;
        // KE_DATE, CY_NUMBER, CY_SEQ and CY_START are read as ints and the two KE_ amounts as
        // doubles; a change to a column's SQL type needs a matching getter here.
        _tmpKeDate = cursor.getInt(_cursorIndexOfKeDate);
        _item.keDate = _tmpKeDate;
        final String _tmpKeType;
        _tmpKeType = cursor.getString(_cursorIndexOfKeType);
        _item.keType = _tmpKeType;
        final String _tmpKeMemo;
        _tmpKeMemo = cursor.getString(_cursorIndexOfKeMemo);
        _item.keMemo = _tmpKeMemo;
        final double _tmpKeAmount;
        _tmpKeAmount = cursor.getDouble(_cursorIndexOfKeAmount);
        _item.keAmount = _tmpKeAmount;
        final double _tmpKeLocalRate;
        _tmpKeLocalRate = cursor.getDouble(_cursorIndexOfKeLocalRate);
        _item.keLocalRate = _tmpKeLocalRate;
        final String _tmpCyBid;
        _tmpCyBid = cursor.getString(_cursorIndexOfCyBid);
        _item.cyBid = _tmpCyBid;
        final String _tmpCyType;
        _tmpCyType = cursor.getString(_cursorIndexOfCyType);
        _item.cyType = _tmpCyType;
        final int _tmpCyNumber;
        _tmpCyNumber = cursor.getInt(_cursorIndexOfCyNumber);
        _item.cyNumber = _tmpCyNumber;
        final int _tmpCySeq;
        _tmpCySeq = cursor.getInt(_cursorIndexOfCySeq);
        _item.cySeq = _tmpCySeq;
        final int _tmpCyStart;
        _tmpCyStart = cursor.getInt(_cursorIndexOfCyStart);
        _item.cyStart = _tmpCyStart;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor first, then p(); both run even when a getter throws.
      cursor.close();
      query.p();
    }
  }
}
