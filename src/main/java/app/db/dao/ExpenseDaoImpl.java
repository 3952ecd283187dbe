/*
 * Maps Settlement objects to and from rows of TB_EXPENSES and runs fixed SQL writes on that table
 * through the object held in __db. The insert adapter, the update adapter and findByKey share one
 * positional pairing of the 19 columns with Settlement fields, so values written by insertAll read
 * back into the same fields. Each single-statement write borrows a statement from its holder,
 * binds any parameters, calls __db.c(), runs d() and __db.l() in try, and in finally calls
 * __db.g() and hands the statement back. findByKey is the only read; it binds a pooled
 * RoomSQLiteQuery rather than a holder.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.db.model.Settlement;

import y1.s.d;
import y1.s.e;
import y1.s.j;
import y1.s.t;
import y1.u.a.f.f;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ExpenseDaoImpl extends DictionaryDao2 {
   /**
    * Shared by every adapter and statement holder built in the constructor; each public method
    * calls b() on it before doing anything else.
    */
   public final j __db;
   /**
    * Writes whole Settlement objects with INSERT OR ABORT, so a constraint conflict stops the
    * statement with an error instead of replacing the existing row.
    */
   public final e<Settlement> __insertionAdapterOfCashExpense;
   /**
    * Writes whole Settlement objects back onto the row whose EX_ID equals the object's batchId.
    */
   public final d<Settlement> __updateAdapterOfCashExpense;
   /**
    * Each t holder below is built once around the fixed SQL string its b() returns; methods borrow
    * a statement with a() and give it back with c() in their finally block.
    */
   public final t __preparedStmtOfDeleteExpenses;
   public final t __preparedStmtOfDeleteByBid;
   public final t __preparedStmtOfUpdateExpenseAmountAndMemo;
   public final t __preparedStmtOfUpdateExpenseMemo;
   public final t __preparedStmtOfUpdateAllExpenses;
   public final t __preparedStmtOfUpdateExpenseBID;
   public final t __preparedStmtOfDeleteExpenses_2;
   public final t __preparedStmtOfDeleteExpensesByFrom;
   public final t __preparedStmtOfDeleteExpensesNotInAccounts;
   public final t __preparedStmtOfResetLocalRates;
   public final t __preparedStmtOfDeleteOldLocalExpenses;

   public ExpenseDaoImpl(j __db) {
      this.__db = __db;
      this.__insertionAdapterOfCashExpense = new e<Settlement>(__db) {
         @Override
         public String b() {
            // Placeholder order follows the column list: 19 columns and 19 question marks, bound 1
            // to 19 in d() below.
            return "INSERT OR ABORT INTO `TB_EXPENSES` (`EX_ID`,`EX_DATE`,`EX_TIME`,`EX_CODE1`,`EX_CODE2`,`EX_CODE3`,`EX_MEMO`,`EX_FROM`,`EX_AMOUNT`,`EX_TAG`,`CY_BID`,`CY_TYPE`,`CY_DAY`,`CY_NUMBER`,`CY_SEQ`,`CY_START`,`EX_AUTHOR`,`EX_CREATE`,`EX_LOCAL_RATE`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // Fields go to columns by position, not by name: batchId fills EX_ID, channel fills
         // EX_MEMO, memo fills EX_FROM, status fills CY_BID, region fills EX_AUTHOR and fee fills
         // EX_LOCAL_RATE. Null strings bind as SQL NULL; numeric fields are bound directly.
         @Override
         public void d(f statement, Settlement value) {
            if (value.batchId == null) {
               statement.g.bindNull(1);
            } else {
               statement.g.bindString(1, value.batchId);
            }

            statement.g.bindLong(2, value.count);
            statement.g.bindLong(3, value.cutoffTime);
            if (value.sender == null) {
               statement.g.bindNull(4);
            } else {
               statement.g.bindString(4, value.sender);
            }

            if (value.receiver == null) {
               statement.g.bindNull(5);
            } else {
               statement.g.bindString(5, value.receiver);
            }

            if (value.reference == null) {
               statement.g.bindNull(6);
            } else {
               statement.g.bindString(6, value.reference);
            }

            if (value.channel == null) {
               statement.g.bindNull(7);
            } else {
               statement.g.bindString(7, value.channel);
            }

            if (value.memo == null) {
               statement.g.bindNull(8);
            } else {
               statement.g.bindString(8, value.memo);
            }

            // EX_AMOUNT and EX_LOCAL_RATE take doubles, while count, cutoffTime and the four CY
            // integers bind as longs.
            statement.g.bindDouble(9, value.total);
            if (value.zone == null) {
               statement.g.bindNull(10);
            } else {
               statement.g.bindString(10, value.zone);
            }

            if (value.status == null) {
               statement.g.bindNull(11);
            } else {
               statement.g.bindString(11, value.status);
            }

            if (value.country == null) {
               statement.g.bindNull(12);
            } else {
               statement.g.bindString(12, value.country);
            }

            statement.g.bindLong(13, value.retries);
            statement.g.bindLong(14, value.version);
            statement.g.bindLong(15, value.level);
            statement.g.bindLong(16, value.priority);
            if (value.region == null) {
               statement.g.bindNull(17);
            } else {
               statement.g.bindString(17, value.region);
            }

            // createdAt is the only field that findByKey reads back with getLong; the other
            // integer columns come back through getInt.
            statement.g.bindLong(18, value.createdAt);
            statement.g.bindDouble(19, value.fee);
         }
      };
      new AtomicBoolean(false);
      this.__updateAdapterOfCashExpense = new d<Settlement>(__db) {
         @Override
         public String b() {
            // The SET list repeats the 19 insert columns, and a 20th placeholder in WHERE selects
            // the row by EX_ID.
            return "UPDATE OR ABORT `TB_EXPENSES` SET `EX_ID` = ?,`EX_DATE` = ?,`EX_TIME` = ?,`EX_CODE1` = ?,`EX_CODE2` = ?,`EX_CODE3` = ?,`EX_MEMO` = ?,`EX_FROM` = ?,`EX_AMOUNT` = ?,`EX_TAG` = ?,`CY_BID` = ?,`CY_TYPE` = ?,`CY_DAY` = ?,`CY_NUMBER` = ?,`CY_SEQ` = ?,`CY_START` = ?,`EX_AUTHOR` = ?,`EX_CREATE` = ?,`EX_LOCAL_RATE` = ? WHERE `EX_ID` = ?";
         }

         // Binds the same 19 values as the insert adapter, then binds batchId again as the key.
         @Override
         public void d(f statement, Settlement value) {
            if (value.batchId == null) {
               statement.g.bindNull(1);
            } else {
               statement.g.bindString(1, value.batchId);
            }

            statement.g.bindLong(2, value.count);
            statement.g.bindLong(3, value.cutoffTime);
            if (value.sender == null) {
               statement.g.bindNull(4);
            } else {
               statement.g.bindString(4, value.sender);
            }

            if (value.receiver == null) {
               statement.g.bindNull(5);
            } else {
               statement.g.bindString(5, value.receiver);
            }

            if (value.reference == null) {
               statement.g.bindNull(6);
            } else {
               statement.g.bindString(6, value.reference);
            }

            if (value.channel == null) {
               statement.g.bindNull(7);
            } else {
               statement.g.bindString(7, value.channel);
            }

            if (value.memo == null) {
               statement.g.bindNull(8);
            } else {
               statement.g.bindString(8, value.memo);
            }

            statement.g.bindDouble(9, value.total);
            if (value.zone == null) {
               statement.g.bindNull(10);
            } else {
               statement.g.bindString(10, value.zone);
            }

            if (value.status == null) {
               statement.g.bindNull(11);
            } else {
               statement.g.bindString(11, value.status);
            }

            if (value.country == null) {
               statement.g.bindNull(12);
            } else {
               statement.g.bindString(12, value.country);
            }

            statement.g.bindLong(13, value.retries);
            statement.g.bindLong(14, value.version);
            statement.g.bindLong(15, value.level);
            statement.g.bindLong(16, value.priority);
            if (value.region == null) {
               statement.g.bindNull(17);
            } else {
               statement.g.bindString(17, value.region);
            }

            statement.g.bindLong(18, value.createdAt);
            statement.g.bindDouble(19, value.fee);
            // batchId is both the new EX_ID and the lookup key, so this adapter never changes a
            // row's id: with batchId "X" the row whose EX_ID is "X" gets "X" again, and if no row
            // has that EX_ID nothing changes.
            if (value.batchId == null) {
               statement.g.bindNull(20);
            } else {
               statement.g.bindString(20, value.batchId);
            }
         }
      };
      new AtomicBoolean(false);
      this.__preparedStmtOfDeleteExpenses = new t(__db) {
         @Override
         public String b() {
            // A NULL id matches no row, because EX_ID = NULL is never true in SQL.
            return "DELETE FROM TB_EXPENSES  WHERE EX_ID = ?";
         }
      };
      this.__preparedStmtOfDeleteByBid = new t(__db) {
         @Override
         public String b() {
            // Removes every row sharing the bound CY_BID, not just one.
            return "DELETE FROM TB_EXPENSES  WHERE CY_BID = ?";
         }
      };
      new AtomicBoolean(false);
      new AtomicBoolean(false);
      this.__preparedStmtOfUpdateExpenseAmountAndMemo = new t(__db) {
         @Override
         public String b() {
            // CY_BID picks the group and CY_SEQ the position within it; only rows matching both
            // values change, and every column outside the three in SET keeps its stored value.
            return "UPDATE TB_EXPENSES    SET EX_AMOUNT = ?,        EX_MEMO = ?,       EX_LOCAL_RATE = ?  WHERE CY_BID = ?    AND CY_SEQ = ?";
         }
      };
      this.__preparedStmtOfUpdateExpenseMemo = new t(__db) {
         @Override
         public String b() {
            // Sets the same EX_MEMO on all rows whose CY_BID matches.
            return "UPDATE TB_EXPENSES    SET EX_MEMO = ?  WHERE CY_BID = ?";
         }
      };
      this.__preparedStmtOfUpdateAllExpenses = new t(__db) {
         @Override
         public String b() {
            // Changes seven columns of the row with the given EX_ID; EX_TIME, EX_CODE3, EX_TAG,
            // the CY_ columns, EX_AUTHOR and EX_CREATE keep their stored values.
            return "UPDATE TB_EXPENSES    SET EX_DATE = ?      , EX_CODE1 = ?      , EX_CODE2 = ?      , EX_MEMO = ?      , EX_FROM = ?      , EX_AMOUNT = ?      , EX_LOCAL_RATE = ?  WHERE EX_ID = ?";
         }
      };
      this.__preparedStmtOfUpdateExpenseBID = new t(__db) {
         @Override
         public String b() {
            // Applies one set of CY_TYPE, CY_DAY, CY_NUMBER and CY_START values to all rows of the
            // CY_BID group, leaving each row's CY_SEQ alone.
            return "UPDATE TB_EXPENSES    SET CY_TYPE = ?      , CY_DAY = ?      , CY_NUMBER = ?      , CY_START = ?  WHERE CY_BID = ?";
         }
      };
      // Splits the bound comma-separated CY_BID list and deletes every matching row
      this.__preparedStmtOfDeleteExpenses_2 = new t(__db) {
         @Override
         public String b() {
            // The seed row pairs an empty CY_BID with the list plus a trailing comma, and each
            // step cuts the text before the first comma off REST. For "a,b": seed ('', "a,b,"),
            // then ("a", "b,"), then ("b", ""), where LENGTH(REST) stops it; the empty seed is
            // filtered out, so rows with CY_BID a or b go. Items are not trimmed, so "a, b" looks
            // for " b"; empty items from ",," are dropped; a NULL list makes REST NULL and deletes
            // nothing.
            return "DELETE FROM TB_EXPENSES       WHERE EXISTS                 (SELECT 1                    FROM (SELECT CY_BID                            FROM (WITH                                      TT_LIST (CY_BID,                                               REST                                              )                                      AS                                          (SELECT ''  CY_BID,                                                  B.CY_BID || ','                                             FROM (SELECT ? CY_BID) B                                           UNION ALL                                           SELECT SUBSTR(REST, 0, INSTR(REST, ',')),                                                  SUBSTR(REST, INSTR(REST, ',') + 1)                                             FROM TT_LIST                                            WHERE LENGTH(REST) > 0)                                  SELECT *                                    FROM TT_LIST                                   WHERE LENGTH(CY_BID) > 0))                   WHERE CY_BID = TB_EXPENSES.CY_BID) ";
         }
      };
      this.__preparedStmtOfDeleteExpensesByFrom = new t(__db) {
         @Override
         public String b() {
            // Matches EX_FROM exactly; rows whose EX_FROM is NULL are never removed here.
            return "DELETE FROM TB_EXPENSES  WHERE EX_FROM = ?";
         }
      };
      this.__preparedStmtOfDeleteExpensesNotInAccounts = new t(__db) {
         @Override
         public String b() {
            // By SQL NOT IN rules a row with NULL EX_FROM is kept, and if any AC_NO in TB_ACCOUNT
            // is NULL the test is never true, so no row is deleted at all.
            return "DELETE FROM TB_EXPENSES  WHERE EX_FROM NOT IN (SELECT AC_NO FROM TB_ACCOUNT)";
         }
      };
      this.__preparedStmtOfResetLocalRates = new t(__db) {
         @Override
         public String b() {
            // LIKE treats the bound author as a pattern, so % and _ act as wildcards and ASCII
            // letters match regardless of case; rows are updated, none removed.
            return "UPDATE TB_EXPENSES    SET EX_LOCAL_RATE = 1.0  WHERE EX_AUTHOR LIKE ?";
         }
      };
      new AtomicBoolean(false);
      this.__preparedStmtOfDeleteOldLocalExpenses = new t(__db) {
         @Override
         public String b() {
            // The time bound is inclusive, so a row created exactly at the bound is deleted; a
            // NULL bound or NULL author matches nothing.
            return "DELETE   FROM TB_EXPENSES  WHERE EX_CREATE <= ?    AND EX_AUTHOR LIKE ?";
         }
      };
   }

   /** Removes the expenses paid from account [from] (a loan account's instalments). */
   public void deleteByFrom(String from) {
      // Binding happens before c(), and l() is reached only when d() returns normally; the finally
      // hands the statement back even when d() throws.
      this.__db.b();
      f _stmt = this.__preparedStmtOfDeleteExpensesByFrom.a();
      if (from == null) {
         _stmt.g.bindNull(1);
      } else {
         _stmt.g.bindString(1, from);
      }

      this.__db.c();

      try {
         _stmt.d();
         this.__db.l();
      } finally {
         this.__db.g();
         this.__preparedStmtOfDeleteExpensesByFrom.c(_stmt);
      }
   }

   /**
    * Deletes all rows whose CY_BID equals bid; a null bid binds NULL and so removes nothing.
    */
   @Override
   public void deleteByCode2(String bid) {
      this.__db.b();
      f _stmt = this.__preparedStmtOfDeleteByBid.a();
      if (bid == null) {
         _stmt.g.bindNull(1);
      } else {
         _stmt.g.bindString(1, bid);
      }

      this.__db.c();

      try {
         _stmt.d();
         this.__db.l();
      } finally {
         this.__db.g();
         this.__preparedStmtOfDeleteByBid.c(_stmt);
      }
   }

   /**
    * The whole comma-separated list is bound as one string and split inside SQL, so the statement
    * and its single placeholder stay the same whatever the list length.
    */
   @Override
   public void deleteByCode3(String bidList) {
      this.__db.b();
      f _stmt = this.__preparedStmtOfDeleteExpenses_2.a();
      if (bidList == null) {
         _stmt.g.bindNull(1);
      } else {
         _stmt.g.bindString(1, bidList);
      }

      this.__db.c();

      try {
         _stmt.d();
         this.__db.l();
      } finally {
         this.__db.g();
         this.__preparedStmtOfDeleteExpenses_2.c(_stmt);
      }
   }

   /**
    * Deletes nothing: sets EX_LOCAL_RATE to 1.0 on each row whose EX_AUTHOR matches author as a
    * LIKE pattern.
    */
   @Override
   public void deleteByCreate(String author) {
      this.__db.b();
      f _stmt = this.__preparedStmtOfResetLocalRates.a();
      if (author == null) {
         _stmt.g.bindNull(1);
      } else {
         _stmt.g.bindString(1, author);
      }

      this.__db.c();

      try {
         _stmt.d();
         this.__db.l();
      } finally {
         this.__db.g();
         this.__preparedStmtOfResetLocalRates.c(_stmt);
      }
   }

   /**
    * Deletes rows with EX_CREATE at or before createdBefore and EX_AUTHOR matching author via
    * LIKE; with createdBefore 1000, a row created at 1000 goes and one created at 1001 stays.
    */
   @Override
   public void updateKey(Long createdBefore, String author) {
      this.__db.b();
      f _stmt = this.__preparedStmtOfDeleteOldLocalExpenses.a();
      if (createdBefore == null) {
         // createdBefore is unboxed only when non-null, so a null argument binds NULL instead of
         // throwing.
         _stmt.g.bindNull(1);
      } else {
         _stmt.g.bindLong(1, createdBefore);
      }

      if (author == null) {
         _stmt.g.bindNull(2);
      } else {
         _stmt.g.bindString(2, author);
      }

      this.__db.c();

      try {
         _stmt.d();
         this.__db.l();
      } finally {
         this.__db.g();
         this.__preparedStmtOfDeleteOldLocalExpenses.c(_stmt);
      }
   }

   /**
    * Deletes the rows whose EX_ID equals id; a null id removes nothing.
    */
   @Override
   public void deleteByKey(String id) {
      this.__db.b();
      f _stmt = this.__preparedStmtOfDeleteExpenses.a();
      if (id == null) {
         _stmt.g.bindNull(1);
      } else {
         _stmt.g.bindString(1, id);
      }

      this.__db.c();

      try {
         _stmt.d();
         this.__db.l();
      } finally {
         this.__db.g();
         this.__preparedStmtOfDeleteExpenses.c(_stmt);
      }
   }

   // Rewrites one row by EX_ID; the bind order follows the SET list, so memo goes to EX_FROM as in
   // the insert adapter.
   @Override
   public void updateRecord(int count, String sender, String receiver, String channel, String memo,
                            double amount, double fee, String batchId) {
      this.__db.b();
      f _stmt = this.__preparedStmtOfUpdateAllExpenses.a();
      // count goes to EX_DATE, sender and receiver to EX_CODE1 and EX_CODE2, and channel to
      // EX_MEMO, the same pairing the insert adapter uses.
      _stmt.g.bindLong(1, count);
      if (sender == null) {
         _stmt.g.bindNull(2);
      } else {
         _stmt.g.bindString(2, sender);
      }

      if (receiver == null) {
         _stmt.g.bindNull(3);
      } else {
         _stmt.g.bindString(3, receiver);
      }

      if (channel == null) {
         _stmt.g.bindNull(4);
      } else {
         _stmt.g.bindString(4, channel);
      }

      if (memo == null) {
         _stmt.g.bindNull(5);
      } else {
         _stmt.g.bindString(5, memo);
      }

      _stmt.g.bindDouble(6, amount);
      // fee fills EX_LOCAL_RATE, while batchId only selects the row, so EX_ID itself is not
      // changed.
      _stmt.g.bindDouble(7, fee);
      if (batchId == null) {
         _stmt.g.bindNull(8);
      } else {
         _stmt.g.bindString(8, batchId);
      }

      this.__db.c();

      try {
         _stmt.d();
         this.__db.l();
      } finally {
         this.__db.g();
         this.__preparedStmtOfUpdateAllExpenses.c(_stmt);
      }
   }

   /**
    * Binds country to CY_TYPE, retries to CY_DAY, version to CY_NUMBER, priority to CY_START and
    * keepId as the CY_BID that picks the rows; every row of that group gets the same four values.
    */
   @Override
   public void updateBid(String country, int retries, int version, int priority, String keepId) {
      this.__db.b();
      f _stmt = this.__preparedStmtOfUpdateExpenseBID.a();
      if (country == null) {
         _stmt.g.bindNull(1);
      } else {
         _stmt.g.bindString(1, country);
      }

      _stmt.g.bindLong(2, retries);
      _stmt.g.bindLong(3, version);
      _stmt.g.bindLong(4, priority);
      if (keepId == null) {
         _stmt.g.bindNull(5);
      } else {
         _stmt.g.bindString(5, keepId);
      }

      this.__db.c();

      try {
         _stmt.d();
         this.__db.l();
      } finally {
         this.__db.g();
         this.__preparedStmtOfUpdateExpenseBID.c(_stmt);
      }
   }

   @Override
   public List<Settlement> findByKey(String bid) {
      // The second argument to acquire is the placeholder count, one here; the query is released
      // in finally so the pooled object can be reused.
      RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("  SELECT *     FROM TB_EXPENSES    WHERE CY_BID = ? ORDER BY EX_ID", 1);
      if (bid == null) {
         _sql.bindNull(1);
      } else {
         _sql.bindString(1, bid);
      }

      this.__db.b();
      // Passing false to DBUtil.query asks for no copy of the cursor, so it must stay open while
      // rows are read and is closed in finally.
      Cursor _cursor = DBUtil.query(this.__db, _sql, false, null);

      try {
         // Column positions are resolved once before the loop, so each row is read through the
         // stored ints.
         int _cursorIndexOfExId = y1.b.k.j.e.e0(_cursor, "EX_ID");
         int _cursorIndexOfExDate = y1.b.k.j.e.e0(_cursor, "EX_DATE");
         int _cursorIndexOfExTime = y1.b.k.j.e.e0(_cursor, "EX_TIME");
         int _cursorIndexOfExCode1 = y1.b.k.j.e.e0(_cursor, "EX_CODE1");
         int _cursorIndexOfExCode2 = y1.b.k.j.e.e0(_cursor, "EX_CODE2");
         int _cursorIndexOfExCode3 = y1.b.k.j.e.e0(_cursor, "EX_CODE3");
         int _cursorIndexOfExMemo = y1.b.k.j.e.e0(_cursor, "EX_MEMO");
         int _cursorIndexOfExFrom = y1.b.k.j.e.e0(_cursor, "EX_FROM");
         int _cursorIndexOfExAmount = y1.b.k.j.e.e0(_cursor, "EX_AMOUNT");
         int _cursorIndexOfExTag = y1.b.k.j.e.e0(_cursor, "EX_TAG");
         int _cursorIndexOfCyBid = y1.b.k.j.e.e0(_cursor, "CY_BID");
         int _cursorIndexOfCyType = y1.b.k.j.e.e0(_cursor, "CY_TYPE");
         int _cursorIndexOfCyDay = y1.b.k.j.e.e0(_cursor, "CY_DAY");
         int _cursorIndexOfCyNumber = y1.b.k.j.e.e0(_cursor, "CY_NUMBER");
         int _cursorIndexOfCySeq = y1.b.k.j.e.e0(_cursor, "CY_SEQ");
         int _cursorIndexOfCyStart = y1.b.k.j.e.e0(_cursor, "CY_START");
         int _cursorIndexOfExAuthor = y1.b.k.j.e.e0(_cursor, "EX_AUTHOR");
         int _cursorIndexOfExCreate = y1.b.k.j.e.e0(_cursor, "EX_CREATE");
         int _cursorIndexOfExLocalRate = y1.b.k.j.e.e0(_cursor, "EX_LOCAL_RATE");
         // Sized by the row count; with no matching rows the loop never runs and an empty list is
         // returned, never null.
         List<Settlement> _result = new ArrayList<>(_cursor.getCount());

         while (_cursor.moveToNext()) {
            Settlement _item = new Settlement();
            // The reads mirror the insert adapter's bindings field for field, so inserted values
            // come back in the same fields.
            _item.batchId = _cursor.getString(_cursorIndexOfExId);
            _item.count = _cursor.getInt(_cursorIndexOfExDate);
            _item.cutoffTime = _cursor.getInt(_cursorIndexOfExTime);
            _item.sender = _cursor.getString(_cursorIndexOfExCode1);
            _item.receiver = _cursor.getString(_cursorIndexOfExCode2);
            _item.reference = _cursor.getString(_cursorIndexOfExCode3);
            _item.channel = _cursor.getString(_cursorIndexOfExMemo);
            _item.memo = _cursor.getString(_cursorIndexOfExFrom);
            _item.total = _cursor.getDouble(_cursorIndexOfExAmount);
            _item.zone = _cursor.getString(_cursorIndexOfExTag);
            _item.status = _cursor.getString(_cursorIndexOfCyBid);
            _item.country = _cursor.getString(_cursorIndexOfCyType);
            _item.retries = _cursor.getInt(_cursorIndexOfCyDay);
            _item.version = _cursor.getInt(_cursorIndexOfCyNumber);
            _item.level = _cursor.getInt(_cursorIndexOfCySeq);
            _item.priority = _cursor.getInt(_cursorIndexOfCyStart);
            _item.region = _cursor.getString(_cursorIndexOfExAuthor);
            _item.createdAt = _cursor.getLong(_cursorIndexOfExCreate);
            _item.fee = _cursor.getDouble(_cursorIndexOfExLocalRate);
            _result.add(_item);
         }

         return _result;
      } finally {
         _cursor.close();
         _sql.release();
      }
   }

   /**
    * Removes expenses whose EX_FROM names no account; there are no parameters, so the borrowed
    * statement runs as is.
    */
   @Override
   public void deleteOrphans() {
      this.__db.b();
      f _stmt = this.__preparedStmtOfDeleteExpensesNotInAccounts.a();
      this.__db.c();

      try {
         _stmt.d();
         this.__db.l();
      } finally {
         this.__db.g();
         this.__preparedStmtOfDeleteExpensesNotInAccounts.c(_stmt);
      }
   }

   /**
    * Updates and does not insert: sets EX_AMOUNT, EX_MEMO and EX_LOCAL_RATE on rows matching bid
    * and seq. Here memo is written to EX_MEMO, the column that holds Settlement.channel in the
    * adapters.
    */
   @Override
   public void insertWithUsage(double amount, String memo, String bid, int seq, double rate) {
      this.__db.b();
      f _stmt = this.__preparedStmtOfUpdateExpenseAmountAndMemo.a();
      _stmt.g.bindDouble(1, amount);
      if (memo == null) {
         _stmt.g.bindNull(2);
      } else {
         _stmt.g.bindString(2, memo);
      }

      // rate is bound third though it is the last argument, because placeholder order follows the
      // SQL: amount, memo, rate, then bid and seq.
      _stmt.g.bindDouble(3, rate);
      if (bid == null) {
         _stmt.g.bindNull(4);
      } else {
         _stmt.g.bindString(4, bid);
      }

      _stmt.g.bindLong(5, seq);
      this.__db.c();

      try {
         _stmt.d();
         this.__db.l();
      } finally {
         this.__db.g();
         this.__preparedStmtOfUpdateExpenseAmountAndMemo.c(_stmt);
      }
   }

   /**
    * Sets memo as EX_MEMO on every row of the bid group; a null bid updates nothing.
    */
   @Override
   public void updateCodes(String memo, String bid) {
      this.__db.b();
      f _stmt = this.__preparedStmtOfUpdateExpenseMemo.a();
      if (memo == null) {
         _stmt.g.bindNull(1);
      } else {
         _stmt.g.bindString(1, memo);
      }

      if (bid == null) {
         _stmt.g.bindNull(2);
      } else {
         _stmt.g.bindString(2, bid);
      }

      this.__db.c();

      try {
         _stmt.d();
         this.__db.l();
      } finally {
         this.__db.g();
         this.__preparedStmtOfUpdateExpenseMemo.c(_stmt);
      }
   }

   /**
    * Runs the insertion adapter over the whole list between c() and g(); if any insert throws, the
    * exception propagates and l() is skipped.
    */
   public void insertAll(List<? extends Settlement> cashExpense) {
      this.__db.b();
      this.__db.c();

      try {
         this.__insertionAdapterOfCashExpense.e(cashExpense);
         this.__db.l();
      } finally {
         this.__db.g();
      }
   }

   /**
    * Same bracket as insertAll, with the update adapter; each element is matched by its own
    * batchId, so an element with no matching EX_ID changes nothing.
    */
   public void updateAll(List<? extends Settlement> cashExpense) {
      this.__db.b();
      this.__db.c();

      try {
         this.__updateAdapterOfCashExpense.handleMultiple(cashExpense);
         this.__db.l();
      } finally {
         this.__db.g();
      }
   }
}
