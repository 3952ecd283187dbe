/*
 * Maps each row of the query, run on the owning CategoryTierDaoImpl's database, to a NamedCode
 * holding CT_CODE and CT_SORT, and returns the items in cursor order. The cursor is closed and p()
 * is called on the query in a finally block.
 */
package app.db.query;

import android.database.Cursor;

import app.account.model.NamedCode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import y1.s.r;

import static y1.b.k.j.e.e0;
import static y1.s.x.b.b;

public class CtCodeListQuery implements Callable<List<NamedCode>> {
  public final CategoryTierDaoImpl owner;

  public final r query;

  public CtCodeListQuery(CategoryTierDaoImpl owner, r query) {
    this.owner = owner;
    this.query = query;
  }

  @Override
  public List<NamedCode> call() {
    Cursor cursor = b(owner.database, this.query, false, null);
    try {
      int _cursorIndexOfCtCode = e0(cursor, "CT_CODE");
      int _cursorIndexOfCtSort = e0(cursor, "CT_SORT");
      // Presized to the row count; no rows give an empty list.
      List<NamedCode> _result = new ArrayList<NamedCode>(cursor.getCount());
      while(cursor.moveToNext()) {
        final NamedCode _item;
        _item = new NamedCode();
        final String _tmpCtCode;
        _tmpCtCode = cursor.getString(_cursorIndexOfCtCode);
        _item.ctCode = _tmpCtCode;
        final int _tmpCtSort;
        // CT_SORT is copied as read; the list keeps the cursor's order and is not re-sorted by
        // this value.
        _tmpCtSort = cursor.getInt(_cursorIndexOfCtSort);
        _item.ctSort = _tmpCtSort;
        _result.add(_item);
      }
      return _result;
    } finally {
      cursor.close();
      query.p();
    }
  }
}
