/*
 * Collects the first column of every row of the stored query as strings, in cursor order, into a
 * list presized to the row count; other columns are ignored.
 */
package app.db.query;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class StringColumnQuery2 implements Callable<List<String>> {
  public final ItemDao dao;
  public final y1.s.r query;

  public StringColumnQuery2(ItemDao dao, y1.s.r query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<String> call() {
    Cursor c = y1.s.x.b.b(dao.database, query, false, null);
    try {
      List<String> _result = new ArrayList<>(c.getCount());
      while (c.moveToNext()) {
        final String _item;
        // Column 0 is read by position, not name, so the query's first selected column decides
        // what is collected; duplicate values stay as separate entries.
        _item = c.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      c.close();
      query.p();
    }
  }

}
