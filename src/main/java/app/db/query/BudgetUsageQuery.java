/*
 * Runs the stored query against dao.database when call() is invoked and turns each row into a
 * TimedCount holding its BA_USAGE count and BA_CREATE time. The list keeps cursor order, and the
 * cursor is closed and query.p() called in finally, so both happen even if a read throws.
 */
package app.db.query;

import static y1.b.k.j.e.e0;

import android.database.Cursor;

import app.account.model.TimedCount;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BudgetUsageQuery implements Callable<List<TimedCount>> {
  public final ItemDao dao;
  public final y1.s.r query;

  public BudgetUsageQuery(ItemDao dao, y1.s.r query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<TimedCount> call() {
    Cursor c = y1.s.x.b.b(dao.database, query, false, null);
    try {
      int usageIndex = e0(c, "BA_USAGE");
      int createIndex = e0(c, "BA_CREATE");
      List<TimedCount> _result = new ArrayList<>(c.getCount());
      while (c.moveToNext()) {
        final TimedCount _item;
        _item = new TimedCount();
        final int _tmpCount;
        _tmpCount = c.getInt(usageIndex);
        _item.usage = _tmpCount;
        final long _tmpTime;
        // BA_CREATE is read with getLong, so a value above the int range, such as 1700000000000,
        // keeps every digit in create.
        _tmpTime = c.getLong(createIndex);
        _item.create = _tmpTime;
        _result.add(_item);
      }
      return _result;
    } finally {
      c.close();
      query.p();
    }
  }

}
