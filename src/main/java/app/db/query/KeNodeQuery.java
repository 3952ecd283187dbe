/*
 * Maps rows exactly as KeNodeListQuery does: each row of the query on the LedgerQueryDao's
 * database becomes an AccountFilterVo from KE_ columns plus AC_TYPE and AC_FOREIGN, in cursor
 * order. Name-to-index lookups run once before the loop. The finally block closes the cursor and
 * then calls p() on the query, including when a read throws.
 */
package app.db.query;

import android.database.Cursor;

import app.account.model.AccountFilterVo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import y1.s.r;

import static y1.b.k.j.e.e0;
import static y1.s.x.b.b;

public class KeNodeQuery implements Callable<List<AccountFilterVo>> {
  public final LedgerQueryDao owner;

  public final r query;

  public KeNodeQuery(LedgerQueryDao owner, r query) {
    this.owner = owner;
    this.query = query;
  }

  @Override
  public List<AccountFilterVo> call() {
    Cursor cursor = b(owner.database, this.query, false, null);
    try {
      // The indices found here are reused on every row, so they are computed only once per call.
      int _cursorIndexOfKeNode = e0(cursor, "KE_NODE");
      int _cursorIndexOfKeNodeValue = e0(cursor, "KE_NODE_VALUE");
      int _cursorIndexOfKeCode = e0(cursor, "KE_CODE");
      int _cursorIndexOfKeValue = e0(cursor, "KE_VALUE");
      int _cursorIndexOfKeIcon = e0(cursor, "KE_ICON");
      int _cursorIndexOfKeColor = e0(cursor, "KE_COLOR");
      int _cursorIndexOfKeCount = e0(cursor, "KE_COUNT");
      int _cursorIndexOfKeRsAmount = e0(cursor, "KE_RS_AMOUNT");
      int _cursorIndexOfKeRpAmount = e0(cursor, "KE_RP_AMOUNT");
      int _cursorIndexOfKeReAmount = e0(cursor, "KE_RE_AMOUNT");
      int _cursorIndexOfAcType = e0(cursor, "AC_TYPE");
      int _cursorIndexOfAcForeign = e0(cursor, "AC_FOREIGN");
      // The row count sets the initial capacity; an empty result still returns a list, not null.
      List<AccountFilterVo> _result = new ArrayList<AccountFilterVo>(cursor.getCount());
      while(cursor.moveToNext()) {
        final AccountFilterVo _item;
        _item = new AccountFilterVo();
        final String _tmpKeNode;
        _tmpKeNode = cursor.getString(_cursorIndexOfKeNode);
        _item.keNode = _tmpKeNode;
        final String _tmpKeNodeValue;
        _tmpKeNodeValue = cursor.getString(_cursorIndexOfKeNodeValue);
        _item.keNodeValue = _tmpKeNodeValue;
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
        final int _tmpKeCount;
        // The count is an int and the KE_ amount columns are doubles; a different SQL type needs a
        // matching cursor getter here.
        _tmpKeCount = cursor.getInt(_cursorIndexOfKeCount);
        _item.keCount = _tmpKeCount;
        final double _tmpKeRsAmount;
        _tmpKeRsAmount = cursor.getDouble(_cursorIndexOfKeRsAmount);
        final double _tmpKeRpAmount;
        _tmpKeRpAmount = cursor.getDouble(_cursorIndexOfKeRpAmount);
        final double _tmpKeReAmount;
        _tmpKeReAmount = cursor.getDouble(_cursorIndexOfKeReAmount);
        _item.keReAmount = _tmpKeReAmount;
        final String _tmpAcType;
        _tmpAcType = cursor.getString(_cursorIndexOfAcType);
        // The AC_ values are stored as plain strings, exactly as the cursor returns them.
        _item.acType = _tmpAcType;
        final String _tmpAcForeign;
        _tmpAcForeign = cursor.getString(_cursorIndexOfAcForeign);
        _item.acForeign = _tmpAcForeign;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Ordering matters only in that the cursor is closed first; p() follows, on every exit path
      // from the try.
      cursor.close();
      query.p();
    }
  }
}
