/*
 * Runs the SQL for TB_INCOME rows held as Summary objects: a list read by cycle, bulk insert and
 * update through two adapters, and single-statement updates and deletes. The constructor builds
 * every adapter and statement once against the shared __db, and most methods only bind values into
 * them. Each write calls __db.b() and then __db.c(), executes, reaches __db.l() only if nothing
 * threw, and calls __db.g() in a finally block. The one-statement writes then pass their statement
 * back to the holder's c(). deleteBy and run factor that sequence for the keyed deletes and the
 * two rewrites, while the author-scoped methods spell it out inline.
 */
package app.db.dao;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.util.ArrayList;

import app.db.model.Summary;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class IncomeDaoImpl extends IncomeQueryDao {
  /**
   * Every adapter and statement built in the constructor receives this same object, so all of them
   * work on one database.
   */
  public final y1.s.j __db;

  /**
   * Writes whole Summary rows with INSERT OR ABORT, so a constraint clash fails the insert instead
   * of replacing the row.
   */
  public final y1.s.e<Summary> __insertionAdapterOfSummary;

  /**
   * Rewrites all 18 columns of a row found by IN_ID; UPDATE OR ABORT fails the statement on a
   * constraint clash.
   */
  public final y1.s.d<Summary> __updateAdapterOfSummary;

  public final y1.s.t __preparedStmtOfDeleteIdStatement;

  public final y1.s.t __preparedStmtOfDeleteCyBidStatement;

  /**
   * Takes one comma-separated string, so a single call can remove the rows of several cycles.
   */
  public final y1.s.t __preparedStmtOfDeleteCyBidsStatement;

  public final y1.s.t __preparedStmtOfUpdateIncomeStatement;

  public final y1.s.t __preparedStmtOfUpdateCyStatement;

  public final y1.s.t __preparedStmtOfDeleteOrphanStatement;

  public final y1.s.t __preparedStmtOfResetRateStatement;

  public final y1.s.t __preparedStmtOfDeleteOldStatement;

  /**
   * Each b() override returns fixed SQL text, so the statements never change after construction.
   */
  public IncomeDaoImpl(y1.s.j __db) {
    this.__db = __db;
    this.__insertionAdapterOfSummary = new y1.s.e<Summary>(__db) {
      @Override
      public String b() {
        // The 18 placeholders follow the column list, so d() must bind positions 1 to 18 in the
        // same order. Adding a column means changing both.
        return "INSERT OR ABORT INTO `TB_INCOME` (`IN_ID`,`IN_DATE`,`IN_CODE1`,`IN_CODE2`,`IN_CODE3`,`IN_MEMO`,`IN_TO`,`IN_AMOUNT`,`IN_TAG`,`CY_BID`,`CY_TYPE`,`CY_DAY`,`CY_NUMBER`,`CY_SEQ`,`CY_START`,`IN_AUTHOR`,`IN_CREATE`,`IN_LOCAL_RATE`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(y1.u.a.f.f stmt, Summary value) {
        // Field-to-column mapping: batchId is IN_ID, count IN_DATE, sender IN_CODE1, receiver
        // IN_CODE2, reference IN_CODE3, channel IN_MEMO, memo IN_TO, total IN_AMOUNT, zone IN_TAG,
        // status CY_BID, country CY_TYPE, retries CY_DAY, version CY_NUMBER, level CY_SEQ,
        // priority CY_START, region IN_AUTHOR, createdAt IN_CREATE, fee IN_LOCAL_RATE.
        String _tmpBatchId = value.batchId;
        // A null string field is bound as SQL NULL.
        if (_tmpBatchId == null) {
          stmt.g.bindNull(1);
        } else {
          stmt.g.bindString(1, _tmpBatchId);
        }
        // The numeric fields are primitives bound unconditionally, so an unset count is stored as
        // 0, not NULL.
        long _tmpCount = value.count;
        stmt.g.bindLong(2, _tmpCount);
        String _tmpSender = value.sender;
        if (_tmpSender == null) {
          stmt.g.bindNull(3);
        } else {
          stmt.g.bindString(3, _tmpSender);
        }
        String _tmpReceiver = value.receiver;
        if (_tmpReceiver == null) {
          stmt.g.bindNull(4);
        } else {
          stmt.g.bindString(4, _tmpReceiver);
        }
        String _tmpReference = value.reference;
        if (_tmpReference == null) {
          stmt.g.bindNull(5);
        } else {
          stmt.g.bindString(5, _tmpReference);
        }
        String _tmpChannel = value.channel;
        if (_tmpChannel == null) {
          stmt.g.bindNull(6);
        } else {
          stmt.g.bindString(6, _tmpChannel);
        }
        String _tmpMemo = value.memo;
        if (_tmpMemo == null) {
          stmt.g.bindNull(7);
        } else {
          stmt.g.bindString(7, _tmpMemo);
        }
        double _tmpTotal = value.total;
        stmt.g.bindDouble(8, _tmpTotal);
        String _tmpZone = value.zone;
        if (_tmpZone == null) {
          stmt.g.bindNull(9);
        } else {
          stmt.g.bindString(9, _tmpZone);
        }
        String _tmpStatus = value.status;
        if (_tmpStatus == null) {
          stmt.g.bindNull(10);
        } else {
          stmt.g.bindString(10, _tmpStatus);
        }
        String _tmpCountry = value.country;
        if (_tmpCountry == null) {
          stmt.g.bindNull(11);
        } else {
          stmt.g.bindString(11, _tmpCountry);
        }
        long _tmpRetries = value.retries;
        stmt.g.bindLong(12, _tmpRetries);
        long _tmpVersion = value.version;
        stmt.g.bindLong(13, _tmpVersion);
        long _tmpLevel = value.level;
        stmt.g.bindLong(14, _tmpLevel);
        long _tmpPriority = value.priority;
        stmt.g.bindLong(15, _tmpPriority);
        String _tmpRegion = value.region;
        if (_tmpRegion == null) {
          stmt.g.bindNull(16);
        } else {
          stmt.g.bindString(16, _tmpRegion);
        }
        long _tmpCreatedAt = value.createdAt;
        stmt.g.bindLong(17, _tmpCreatedAt);
        double _tmpFee = value.fee;
        stmt.g.bindDouble(18, _tmpFee);
      }
    };
    // Allocation without a reference; has no effect.
    new AtomicBoolean(false);
    this.__updateAdapterOfSummary = new y1.s.d<Summary>(__db) {
      @Override
      public String b() {
        // The same 18 SET positions as the insert, plus a 19th for the WHERE key.
        return "UPDATE OR ABORT `TB_INCOME` SET `IN_ID` = ?,`IN_DATE` = ?,`IN_CODE1` = ?,`IN_CODE2` = ?,`IN_CODE3` = ?,`IN_MEMO` = ?,`IN_TO` = ?,`IN_AMOUNT` = ?,`IN_TAG` = ?,`CY_BID` = ?,`CY_TYPE` = ?,`CY_DAY` = ?,`CY_NUMBER` = ?,`CY_SEQ` = ?,`CY_START` = ?,`IN_AUTHOR` = ?,`IN_CREATE` = ?,`IN_LOCAL_RATE` = ? WHERE `IN_ID` = ?";
      }

      @Override
      public void d(y1.u.a.f.f stmt, Summary value) {
        String _tmpBatchId = value.batchId;
        if (_tmpBatchId == null) {
          stmt.g.bindNull(1);
        } else {
          stmt.g.bindString(1, _tmpBatchId);
        }
        long _tmpCount = value.count;
        stmt.g.bindLong(2, _tmpCount);
        String _tmpSender = value.sender;
        if (_tmpSender == null) {
          stmt.g.bindNull(3);
        } else {
          stmt.g.bindString(3, _tmpSender);
        }
        String _tmpReceiver = value.receiver;
        if (_tmpReceiver == null) {
          stmt.g.bindNull(4);
        } else {
          stmt.g.bindString(4, _tmpReceiver);
        }
        String _tmpReference = value.reference;
        if (_tmpReference == null) {
          stmt.g.bindNull(5);
        } else {
          stmt.g.bindString(5, _tmpReference);
        }
        String _tmpChannel = value.channel;
        if (_tmpChannel == null) {
          stmt.g.bindNull(6);
        } else {
          stmt.g.bindString(6, _tmpChannel);
        }
        String _tmpMemo = value.memo;
        if (_tmpMemo == null) {
          stmt.g.bindNull(7);
        } else {
          stmt.g.bindString(7, _tmpMemo);
        }
        double _tmpTotal = value.total;
        stmt.g.bindDouble(8, _tmpTotal);
        String _tmpZone = value.zone;
        if (_tmpZone == null) {
          stmt.g.bindNull(9);
        } else {
          stmt.g.bindString(9, _tmpZone);
        }
        String _tmpStatus = value.status;
        if (_tmpStatus == null) {
          stmt.g.bindNull(10);
        } else {
          stmt.g.bindString(10, _tmpStatus);
        }
        String _tmpCountry = value.country;
        if (_tmpCountry == null) {
          stmt.g.bindNull(11);
        } else {
          stmt.g.bindString(11, _tmpCountry);
        }
        long _tmpRetries = value.retries;
        stmt.g.bindLong(12, _tmpRetries);
        long _tmpVersion = value.version;
        stmt.g.bindLong(13, _tmpVersion);
        long _tmpLevel = value.level;
        stmt.g.bindLong(14, _tmpLevel);
        long _tmpPriority = value.priority;
        stmt.g.bindLong(15, _tmpPriority);
        String _tmpRegion = value.region;
        if (_tmpRegion == null) {
          stmt.g.bindNull(16);
        } else {
          stmt.g.bindString(16, _tmpRegion);
        }
        long _tmpCreatedAt = value.createdAt;
        stmt.g.bindLong(17, _tmpCreatedAt);
        double _tmpFee = value.fee;
        stmt.g.bindDouble(18, _tmpFee);
        // Position 19 reuses batchId as the WHERE key. The row is found by its current IN_ID, and
        // position 1 rewrites that key to the same value. A Summary whose batchId matches no row
        // changes nothing.
        String _tmpBatchId_1 = value.batchId;
        if (_tmpBatchId_1 == null) {
          stmt.g.bindNull(19);
        } else {
          stmt.g.bindString(19, _tmpBatchId_1);
        }
      }
    };
    // Allocation without a reference; has no effect.
    new AtomicBoolean(false);
    // Keyed by IN_ID; deleteByKey runs it through deleteBy.
    this.__preparedStmtOfDeleteIdStatement = new y1.s.t(__db) {
      @Override
      public String b() {
        final StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM TB_INCOME ");
        sb.append(" WHERE IN_ID = ?");
        return sb.toString();
      }
    };
    // Keyed by CY_BID; deleteByCycle runs it to remove every row of one cycle.
    this.__preparedStmtOfDeleteCyBidStatement = new y1.s.t(__db) {
      @Override
      public String b() {
        final StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM TB_INCOME ");
        sb.append(" WHERE CY_BID = ?");
        return sb.toString();
      }
    };
    this.__preparedStmtOfDeleteCyBidsStatement = new y1.s.t(__db) {
      @Override
      public String b() {
        final StringBuilder sb = new StringBuilder();
        // TT_LIST splits the bound string on commas. The seed row is ('', bid || ','), and each
        // recursive step takes the text before the first comma as CY_BID and the text after it as
        // REST, stopping when REST is empty. SUBSTR from start 0 yields INSTR - 1 characters,
        // which drops the comma. For "a,b", REST "a,b," gives "a", then "b" with REST "". The
        // outer LENGTH(CY_BID) > 0 drops the seed and any empty piece from ",,", and a row goes
        // when its CY_BID equals a piece. A NULL bid makes REST NULL, so nothing is deleted.
        sb.append("DELETE FROM TB_INCOME       WHERE EXISTS                 (SELECT 1                    FROM (SELECT CY_BID                            FROM (WITH                                      TT_LIST (CY_BID,                                               REST                                              )                                      AS                                          (SELECT ''  CY_BID,                                                  B.CY_BID || ','                                             FROM (SELECT ? CY_BID) B                                           UNION ALL                                           SELECT SUBSTR(REST, 0, INSTR(REST, ',')),                                                  SUBSTR(REST, INSTR(REST, ',') + 1)                                             FROM TT_LIST                                            WHERE LENGTH(REST) > 0)                                  SELECT *                                    FROM TT_LIST                                   WHERE LENGTH(CY_BID) > 0))                   WHERE CY_BID = TB_INCOME.CY_BID) ");
        return sb.toString();
      }
    };
    // Allocation without a reference; has no effect.
    new AtomicBoolean(false);
    this.__preparedStmtOfUpdateIncomeStatement = new y1.s.t(__db) {
      @Override
      public String b() {
        final StringBuilder sb = new StringBuilder();
        // Eight positions: date, the two codes, memo, IN_TO, amount, rate, then the IN_ID key
        // last. IN_CODE3, IN_TAG and the cycle columns stay as they are.
        sb.append("UPDATE TB_INCOME    SET IN_DATE = ?      , IN_CODE1 = ?      , IN_CODE2 = ?      , IN_MEMO = ?      , IN_TO = ?      , IN_AMOUNT = ?      , IN_LOCAL_RATE = ?  WHERE IN_ID = ?");
        return sb.toString();
      }
    };
    this.__preparedStmtOfUpdateCyStatement = new y1.s.t(__db) {
      @Override
      public String b() {
        final StringBuilder sb = new StringBuilder();
        // Changes four cycle columns on every row sharing the CY_BID; CY_SEQ and the income fields
        // stay as they are.
        sb.append("UPDATE TB_INCOME    SET CY_TYPE = ?      , CY_DAY = ?      , CY_NUMBER = ?      , CY_START = ?  WHERE CY_BID = ?");
        return sb.toString();
      }
    };
    this.__preparedStmtOfDeleteOrphanStatement = new y1.s.t(__db) {
      @Override
      public String b() {
        final StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM TB_INCOME ");
        // A row whose IN_TO is NULL is kept. If any TB_ACCOUNT.AC_NO is NULL, NOT IN yields NULL
        // for every row and nothing is deleted.
        sb.append(" WHERE IN_TO NOT IN (SELECT AC_NO FROM TB_ACCOUNT)");
        return sb.toString();
      }
    };
    this.__preparedStmtOfResetRateStatement = new y1.s.t(__db) {
      @Override
      public String b() {
        final StringBuilder sb = new StringBuilder();
        // IN_AUTHOR is matched with LIKE, so % and _ in the bound value act as wildcards.
        sb.append("UPDATE TB_INCOME    SET IN_LOCAL_RATE = 1.0  WHERE IN_AUTHOR LIKE ?");
        return sb.toString();
      }
    };
    // Allocation without a reference; has no effect.
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteOldStatement = new y1.s.t(__db) {
      @Override
      public String b() {
        final StringBuilder sb = new StringBuilder();
        // The cutoff is inclusive. A NULL cutoff makes the comparison NULL, so no row matches.
        sb.append("DELETE   FROM TB_INCOME  WHERE IN_CREATE <= ?    AND IN_AUTHOR LIKE ?");
        return sb.toString();
      }
    };
  }

  /** The incomes of the cycle [bid] (CY_BID), in IN_ID order. Blocking: call off the main thread. */
  public List<Summary> getByCycleId(final String bid) {
    // The 1 is the number of placeholders in the query text.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM TB_INCOME WHERE CY_BID = ? ORDER BY IN_ID", 1);
    // A null bid binds NULL, and CY_BID = NULL is never true, so the list comes back empty.
    if (bid == null) {
      _sql.bindNull(1);
    } else {
      _sql.bindString(1, bid);
    }
    final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
    try {
      // getCount() presizes the list to the number of rows.
      final List<Summary> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Summary _item = new Summary();
        // Each column index is looked up again for every row. getColumnIndexOrThrow throws when a
        // column is missing, so a renamed column fails here rather than giving defaults.
        _item.batchId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "IN_ID"));
        // IN_DATE and the four cycle integers are read with getInt and widened into long fields;
        // IN_CREATE alone uses getLong.
        _item.count = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "IN_DATE"));
        _item.sender = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "IN_CODE1"));
        _item.receiver = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "IN_CODE2"));
        _item.reference = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "IN_CODE3"));
        _item.channel = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "IN_MEMO"));
        _item.memo = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "IN_TO"));
        _item.total = _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "IN_AMOUNT"));
        _item.zone = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "IN_TAG"));
        _item.status = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "CY_BID"));
        _item.country = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "CY_TYPE"));
        _item.retries = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "CY_DAY"));
        _item.version = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "CY_NUMBER"));
        _item.level = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "CY_SEQ"));
        _item.priority = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "CY_START"));
        _item.region = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "IN_AUTHOR"));
        _item.createdAt = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "IN_CREATE"));
        _item.fee = _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "IN_LOCAL_RATE"));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query are released here even when mapping a row throws.
      _cursor.close();
      _sql.release();
    }
  }

  /**
   * One adapter pass covers the whole list. If a row aborts, the exception skips __db.l(), and
   * __db.g() still runs.
   */
  public void insertAll(final List<? extends Summary> list) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfSummary.e(list);
      __db.l();
    } finally {
      __db.g();
    }
  }

  /**
   * Same sequence as insertAll with the update adapter; each Summary is matched by its batchId as
   * IN_ID.
   */
  public void updateAll(final List<? extends Summary> list) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfSummary.f(list);
      __db.l();
    } finally {
      __db.g();
    }
  }

  /** Rewrites income [id]: IN_DATE, IN_CODE1, IN_CODE2, IN_MEMO, IN_TO, IN_AMOUNT, IN_LOCAL_RATE. */
  public void updateIncome(final int date, final String code1, final String code2, final String memo, final String to,
      final double amount, final double rate, final String id) {
    __db.b();
    // The statement taken here is handed back to the same holder's c() inside run, after it
    // executes.
    final y1.u.a.f.f _stmt = __preparedStmtOfUpdateIncomeStatement.a();
    _stmt.g.bindLong(1, date);
    // code1, code2, memo and to bind in array order to positions 2 to 5, that is IN_CODE1,
    // IN_CODE2, IN_MEMO and IN_TO. Reordering the array silently swaps columns.
    final String[] texts = {code1, code2, memo, to};
    for (int i = 0; i < texts.length; i++) {
      // i + 2 skips position 1, which holds the date. For example, memo at i = 2 lands on position
      // 4, IN_MEMO.
      if (texts[i] == null) _stmt.g.bindNull(i + 2); else _stmt.g.bindString(i + 2, texts[i]);
    }
    _stmt.g.bindDouble(6, amount);
    _stmt.g.bindDouble(7, rate);
    // id is the WHERE key; a null id matches no row.
    if (id == null) _stmt.g.bindNull(8); else _stmt.g.bindString(8, id);
    run(__preparedStmtOfUpdateIncomeStatement, _stmt);
  }

  /** Rewrites the cycle [bid]'s CY_TYPE, CY_DAY, CY_NUMBER and CY_START on all its rows. */
  public void updateBid(final String type, final int day, final int number, final int start, final String bid) {
    __db.b();
    // The three ints bind as longs. A null type stores NULL in CY_TYPE, while a null bid matches
    // no row.
    final y1.u.a.f.f _stmt = __preparedStmtOfUpdateCyStatement.a();
    if (type == null) _stmt.g.bindNull(1); else _stmt.g.bindString(1, type);
    _stmt.g.bindLong(2, day);
    _stmt.g.bindLong(3, number);
    _stmt.g.bindLong(4, start);
    if (bid == null) _stmt.g.bindNull(5); else _stmt.g.bindString(5, bid);
    run(__preparedStmtOfUpdateCyStatement, _stmt);
  }

  /** Removes every income of the cycle [bid] (CY_BID). */
  public void deleteByCycle(final String bid) {
    // A null bid deletes nothing, because CY_BID = NULL is never true.
    deleteBy(__preparedStmtOfDeleteCyBidStatement, bid);
  }

  @Override
  public void deleteByKey(final String id) {
    // Deletes the row whose IN_ID is id. A null id deletes nothing.
    deleteBy(__preparedStmtOfDeleteIdStatement, id);
  }

  /** Runs the one-key delete [shared] with [key]. */
  private void deleteBy(final y1.s.t shared, final String key) {
    // shared must have exactly one placeholder, at position 1, since only that position is bound
    // here.
    __db.b();
    final y1.u.a.f.f _stmt = shared.a();
    if (key == null) {
      _stmt.g.bindNull(1);
    } else {
      _stmt.g.bindString(1, key);
    }
    run(shared, _stmt);
  }

  /** Runs the bound statement [stmt] of [shared] in a transaction. */
  private void run(final y1.s.t shared, final y1.u.a.f.f stmt) {
    // d() runs after c(), and __db.l() only when d() returns normally. In finally, __db.g() and
    // then shared.c(stmt) run even when the statement throws. Callers must have bound every
    // position before calling.
    __db.c();
    try {
      stmt.d();
      __db.l();
    } finally {
      __db.g();
      shared.c(stmt);
    }
  }


  /**
   * Runs the reset-rate statement, so rows whose IN_AUTHOR matches userName as a LIKE pattern get
   * IN_LOCAL_RATE 1.0. It only updates and removes no rows. A null userName matches nothing.
   */
  @Override
  public void deleteByCode1(final String userName) {
    __db.b();
    final y1.u.a.f.f _stmt = __preparedStmtOfResetRateStatement.a();
    if (userName == null) {
      _stmt.g.bindNull(1);
    } else {
      _stmt.g.bindString(1, userName);
    }
    __db.c();
    try {
      _stmt.d();
      __db.l();
    } finally {
      __db.g();
      __preparedStmtOfResetRateStatement.c(_stmt);
    }
  }

  /**
   * cutoff is boxed so null can be bound, and with NULL, IN_CREATE <= NULL matches nothing. For
   * example, cutoff 1000 with userName "%" removes every row with IN_CREATE of 1000 or less.
   */
  @Override
  public void deleteCreatedBeforeByAuthor(final Long cutoff, final String userName) {
    __db.b();
    final y1.u.a.f.f _stmt = __preparedStmtOfDeleteOldStatement.a();
    if (cutoff == null) {
      _stmt.g.bindNull(1);
    } else {
      _stmt.g.bindLong(1, cutoff);
    }
    if (userName == null) {
      _stmt.g.bindNull(2);
    } else {
      _stmt.g.bindString(2, userName);
    }
    __db.c();
    try {
      _stmt.d();
      __db.l();
    } finally {
      __db.g();
      __preparedStmtOfDeleteOldStatement.c(_stmt);
    }
  }

  @Override
  public void deleteOrphaned() {
    // Nothing is bound; the statement's NOT IN filter alone picks the rows. It runs in the same
    // c(), l(), g() order as run.
    __db.b();
    final y1.u.a.f.f _stmt = __preparedStmtOfDeleteOrphanStatement.a();
    __db.c();
    try {
      _stmt.d();
      __db.l();
    } finally {
      __db.g();
      __preparedStmtOfDeleteOrphanStatement.c(_stmt);
    }
  }
}
