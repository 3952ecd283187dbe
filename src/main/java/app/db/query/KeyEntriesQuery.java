/*
 * Converts each row of the query, run on the owning LedgerQueryDao's database, into a
 * KeyEntryTarget that combines KE_, AC_ and TARGET_ columns with IH_NO and IH_ID, and returns the
 * items in cursor order. Twenty column indices are resolved by name before the loop and reused on
 * every row. The cursor is closed and p() is called on the query inside a finally block, so both
 * run on normal return and when a read throws.
 */
package app.db.query;

import android.database.Cursor;

import app.account.model.KeyEntryTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import y1.s.r;

import static y1.b.k.j.e.e0;
import static y1.s.x.b.b;

public class KeyEntriesQuery implements Callable<List<KeyEntryTarget>> {
  public final LedgerQueryDao owner;

  /**
   * Given to b to open the cursor, then p() is called on it in the finally block.
   */
  public final r query;

  public KeyEntriesQuery(LedgerQueryDao owner, r query) {
    this.owner = owner;
    this.query = query;
  }

  @Override
  public List<KeyEntryTarget> call() {
    Cursor cursor = b(owner.database, this.query, false, null);
    try {
      // Each string must match a result column name of the query; the indices are then used
      // positionally on every row.
      int _cursorIndexOfKeId = e0(cursor, "KE_ID");
      int _cursorIndexOfKeType = e0(cursor, "KE_TYPE");
      int _cursorIndexOfKeDate = e0(cursor, "KE_DATE");
      int _cursorIndexOfAcNo = e0(cursor, "AC_NO");
      int _cursorIndexOfAcAlias = e0(cursor, "AC_ALIAS");
      int _cursorIndexOfAcForeign = e0(cursor, "AC_FOREIGN");
      int _cursorIndexOfKeAmount = e0(cursor, "KE_AMOUNT");
      int _cursorIndexOfKeAmountLocal = e0(cursor, "KE_AMOUNT_LOCAL");
      int _cursorIndexOfKeMemo = e0(cursor, "KE_MEMO");
      int _cursorIndexOfKeAuthor = e0(cursor, "KE_AUTHOR");
      int _cursorIndexOfTargetNo = e0(cursor, "TARGET_NO");
      int _cursorIndexOfTargetAlias = e0(cursor, "TARGET_ALIAS");
      int _cursorIndexOfTargetForeign = e0(cursor, "TARGET_FOREIGN");
      int _cursorIndexOfKeNode = e0(cursor, "KE_NODE");
      int _cursorIndexOfKeCode = e0(cursor, "KE_CODE");
      int _cursorIndexOfKeValue = e0(cursor, "KE_VALUE");
      int _cursorIndexOfKeIcon = e0(cursor, "KE_ICON");
      int _cursorIndexOfKeColor = e0(cursor, "KE_COLOR");
      int _cursorIndexOfIhNo = e0(cursor, "IH_NO");
      int _cursorIndexOfIhId = e0(cursor, "IH_ID");
      // Sized to the row count up front; no rows give an empty list.
      List<KeyEntryTarget> _result = new ArrayList<KeyEntryTarget>(cursor.getCount());
      while(cursor.moveToNext()) {
        final KeyEntryTarget _item;
        _item = new KeyEntryTarget();
        final String _tmpKeId;
        _tmpKeId = cursor.getString(_cursorIndexOfKeId);
        _item.keId = _tmpKeId;
        final String _tmpKeType;
        _tmpKeType = cursor.getString(_cursorIndexOfKeType);
        _item.keType = _tmpKeType;
        final int _tmpKeDate;
        // KE_DATE is an int; KE_AMOUNT and KE_AMOUNT_LOCAL below are doubles.
        _tmpKeDate = cursor.getInt(_cursorIndexOfKeDate);
        _item.keDate = _tmpKeDate;
        final String _tmpAcNo;
        _tmpAcNo = cursor.getString(_cursorIndexOfAcNo);
        final String _tmpAcAlias;
        _tmpAcAlias = cursor.getString(_cursorIndexOfAcAlias);
        _item.acAlias = _tmpAcAlias;
        final String _tmpAcForeign;
        _tmpAcForeign = cursor.getString(_cursorIndexOfAcForeign);
        _item.acForeign = _tmpAcForeign;
        final double _tmpKeAmount;
        _tmpKeAmount = cursor.getDouble(_cursorIndexOfKeAmount);
        _item.keAmount = _tmpKeAmount;
        final double _tmpKeAmountLocal;
        _tmpKeAmountLocal = cursor.getDouble(_cursorIndexOfKeAmountLocal);
        // The amount and its local amount are copied as two separate values; no rate is applied
        // here.
        _item.keAmountLocal = _tmpKeAmountLocal;
        final String _tmpKeMemo;
        _tmpKeMemo = cursor.getString(_cursorIndexOfKeMemo);
        _item.keMemo = _tmpKeMemo;
        final String _tmpKeAuthor;
        _tmpKeAuthor = cursor.getString(_cursorIndexOfKeAuthor);
        _item.keAuthor = _tmpKeAuthor;
        final String _tmpTargetNo;
        _tmpTargetNo = cursor.getString(_cursorIndexOfTargetNo);
        final String _tmpTargetAlias;
        _tmpTargetAlias = cursor.getString(_cursorIndexOfTargetAlias);
        _item.targetAlias = _tmpTargetAlias;
        final String _tmpTargetForeign;
        _tmpTargetForeign = cursor.getString(_cursorIndexOfTargetForeign);
        // TARGET_ALIAS and TARGET_FOREIGN sit beside AC_ALIAS and AC_FOREIGN, so each item carries
        // both the AC_ and the TARGET_ alias and foreign values.
        _item.targetForeign = _tmpTargetForeign;
        final String _tmpKeNode;
        _tmpKeNode = cursor.getString(_cursorIndexOfKeNode);
        _item.keNode = _tmpKeNode;
        final String _tmpKeCode;
        _tmpKeCode = cursor.getString(_cursorIndexOfKeCode);
        _item.keCode = _tmpKeCode;
        final String _tmpKeValue;
        _tmpKeValue = cursor.getString(_cursorIndexOfKeValue);
        _item.keValue = _tmpKeValue;
        final String _tmpKeIcon;
        _tmpKeIcon = cursor.getString(_cursorIndexOfKeIcon);
        _item.keIcon = _tmpKeIcon;
        final String _tmpKeColor;
        _tmpKeColor = cursor.getString(_cursorIndexOfKeColor);
        _item.keColor = _tmpKeColor;
        final String _tmpIhNo;
        _tmpIhNo = cursor.getString(_cursorIndexOfIhNo);
        // These are read last, after the KE_ columns; read order has no effect because each getter
        // uses its own index.
        _item.ihNo = _tmpIhNo;
        final String _tmpIhId;
        _tmpIhId = cursor.getString(_cursorIndexOfIhId);
        _item.ihId = _tmpIhId;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then p() is called, on every path out of the try.
      cursor.close();
      query.p();
    }
  }
}
