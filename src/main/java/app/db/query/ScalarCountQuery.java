/*
 * Returns the integer in the first column of the first row of the stored query, or null when there
 * is no row or that value is NULL.
 */
package app.db.query;

import android.database.Cursor;

import java.util.concurrent.Callable;

public class ScalarCountQuery implements Callable<Integer> {

  public final AccountDao dao;
  public final y1.s.r query;

  public ScalarCountQuery(AccountDao dao, y1.s.r query) {
    super();
    this.dao = dao;
    this.query = query;
  }

  @Override
  public Integer call() {
    Cursor c = y1.s.x.b.b(dao.database, query, false, null);
    try {
      // getInt cannot express NULL, so isNull(0) is checked first; a count of zero still returns
      // 0, not null.
      if (c.moveToFirst() && !c.isNull(0)) {
        return c.getInt(0);
      } else {
        return null;
      }
    } finally {
      c.close();
      query.p();
    }
  }

}
