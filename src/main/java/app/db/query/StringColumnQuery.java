/*
 * Collects the first column of every row that b.b returns for stringSQL on the invoice DAO's
 * database into a list of strings in cursor order. A finally block closes the cursor and calls
 * stringSQL.p().
 */
package app.db.query;

import android.database.Cursor;

import y1.s.r;
import y1.s.x.b;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class StringColumnQuery implements Callable<List<String>> {
  public final InvoiceDao __db;
  public final r stringSQL;

  public StringColumnQuery(InvoiceDao __db, r stringSQL) {
    this.__db = __db;
    this.stringSQL = stringSQL;
  }

  @Override
  public List<String> call() {
    final Cursor _cursor = b.b(__db.database, stringSQL, false, null);
    try {
      // Sized to the row count, so a query with no rows yields an empty list.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Reads column 0 by position, so only the first selected column counts. Rows holding "A"
        // and then "B" give the list ["A", "B"].
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      stringSQL.p();
    }
  }
}
