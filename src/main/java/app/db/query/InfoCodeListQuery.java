/*
 * Reads the rows that b.b returns for stringSQL on the invoice DAO's database into PartyRecord
 * objects, one per row, in cursor order. After resolving seven column positions, each row's
 * IC_CODE, IC_VALUE, IC_AUTHOR, AC_NO and AC_ALIAS strings are copied into a new record. The
 * cursor is closed and stringSQL.p() is called in a finally block.
 */
package app.db.query;

import static y1.b.k.j.e.e0;

import android.database.Cursor;

import app.account.model.PartyRecord;
import y1.s.r;
import y1.s.x.b;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class InfoCodeListQuery implements Callable<List<PartyRecord>> {
  public final InvoiceDao __db;
  public final r stringSQL;

  public InfoCodeListQuery(InvoiceDao __db, r stringSQL) {
    this.__db = __db;
    this.stringSQL = stringSQL;
  }

  @Override
  public List<app.account.model.PartyRecord> call() {
    final Cursor _cursor = b.b(__db.database, stringSQL, false, null);
    try {
      // All seven positions are found once before any row is read. Each literal must match a
      // column name in the query's result.
      final int _cursorIndexOfIcId = e0(_cursor, "IC_ID");
      final int _cursorIndexOfIcType = e0(_cursor, "IC_TYPE");
      final int _cursorIndexOfIcCode = e0(_cursor, "IC_CODE");
      final int _cursorIndexOfIcValue = e0(_cursor, "IC_VALUE");
      final int _cursorIndexOfIcAuthor = e0(_cursor, "IC_AUTHOR");
      final int _cursorIndexOfAcNo = e0(_cursor, "AC_NO");
      final int _cursorIndexOfAcAlias = e0(_cursor, "AC_ALIAS");
      // Sized to the row count, so an empty result returns an empty list.
      final List<app.account.model.PartyRecord> _result = new ArrayList<app.account.model.PartyRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final app.account.model.PartyRecord _item;
        _item = new app.account.model.PartyRecord();
        // id and type columns are read but not kept
        _cursor.getInt(_cursorIndexOfIcId);
        _cursor.getString(_cursorIndexOfIcType);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfIcCode);
        _item.code = _tmpCode;
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfIcValue);
        _item.value = _tmpValue;
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfIcAuthor);
        _item.author = _tmpAuthor;
        final String _tmpAccountNo;
        // AC_NO and AC_ALIAS land in accountNo and alias beside the IC_ values, so each record
        // carries both its code data and an account number and alias.
        _tmpAccountNo = _cursor.getString(_cursorIndexOfAcNo);
        _item.accountNo = _tmpAccountNo;
        final String _tmpAlias;
        _tmpAlias = _cursor.getString(_cursorIndexOfAcAlias);
        _item.alias = _tmpAlias;
        // Records are added only when fully filled, and their order follows the cursor.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on failure. The returned list stays usable after close because it
      // holds only copied strings.
      _cursor.close();
      stringSQL.p();
    }
  }
}
