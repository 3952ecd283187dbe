/*
 * Collects the first column of each row of the query, run on the owning LedgerQueryDao's database,
 * into a list of strings in row order, then closes the cursor and calls p() on the query.
 */
package app.db.query;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import y1.s.r;

import static y1.s.x.b.b;

public class NameListQuery implements Callable<List<String>> {
  public final LedgerQueryDao owner;

  public final r query;

  public NameListQuery(LedgerQueryDao owner, r query) {
    this.owner = owner;
    this.query = query;
  }

  @Override
  public List<String> call() {
    Cursor cursor = b(owner.database, this.query, false, null);
    try {
      List<String> _result = new ArrayList<String>(cursor.getCount());
      while(cursor.moveToNext()) {
        final String _item;
        // Read by position; any other selected columns are ignored.
        _item = cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      cursor.close();
      query.p();
    }
  }
}
