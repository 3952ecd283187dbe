/*
 * Runs TB_INVOICE_ITEM statements by hand. Most methods compile a fresh statement per call, bind
 * it and pass it to run, which wraps it in a transaction and returns the insert id or the rows
 * changed; execute is the shortcut for statements whose parameters are all strings. deleteByAuthor
 * instead reuses one shared statement that it acquires and releases, and insertItems compiles once
 * and inserts a whole list inside a single transaction. Each public method asserts it is not
 * inside a suspending transaction before touching the database.
 */
package app.db.dao;

import app.db.model.Meter;
import io.jalnevik.moneyio.base.App;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Writes TB_INVOICE_ITEM for InvoiceItemDao.
 */
public final class InvoiceItemDao_Impl extends InvoiceItemDao {
  public final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByAuthor;

  public InvoiceItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteByAuthor = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE   FROM TB_INVOICE_ITEM  WHERE CY_BID = ?";
      }
    };
  }

  /**
   * Inserts one item: IH_ID is reference, II_SEQ count, II_NAME name, II_TYPE code, CY_BID zone,
   * II_SALE_AMOUNT high, II_SALE_QTY limit, II_REAL_AMOUNT their product, II_CREATE createdAt, by
   * the current user; returns the new II_ID.
   */
  @Override
  public long insertItem(final Meter item) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("INSERT INTO TB_INVOICE_ITEM (IH_ID, II_SEQ, II_NAME, II_TYPE, CY_BID,"
        + " II_SALE_AMOUNT, II_SALE_QTY, II_REAL_AMOUNT, II_AUTHOR, II_CREATE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
    // reference is bound without a null check, unlike name, code and zone, so it must not be null:
    // bindString rejects null.
    _stmt.bindString(1, item.reference);
    _stmt.bindLong(2, item.count);
    if (item.name == null) _stmt.bindNull(3); else _stmt.bindString(3, item.name);
    if (item.code == null) _stmt.bindNull(4); else _stmt.bindString(4, item.code);
    if (item.zone == null) _stmt.bindNull(5); else _stmt.bindString(5, item.zone);
    _stmt.bindDouble(6, item.high);
    _stmt.bindDouble(7, item.limit);
    // The real amount is the sale amount times the quantity: high 35.0 and limit 2 store 70.0.
    _stmt.bindDouble(8, item.high * item.limit);
    // The author is the current value of App.userId, or NULL when it is unset.
    if (App.userId == null) _stmt.bindNull(9); else _stmt.bindString(9, App.userId);
    _stmt.bindLong(10, item.createdAt);
    return run(_stmt, true);
  }

  /** Runs [stmt] in a transaction; returns the new row id of an [insert], else the rows changed. */
  private long run(final SupportSQLiteStatement stmt, final boolean insert) {
    // Does not assert against a suspending transaction itself; every caller does that before
    // calling it.
    __db.beginTransaction();
    try {
      // executeInsert returns the new row id and executeUpdateDelete the number of rows changed;
      // only insertItem uses the value.
      long id = insert ? stmt.executeInsert() : stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return id;
    } finally {
      __db.endTransaction();
    }
  }

  /** Compiles [sql], binds [args] in order (null as NULL) and runs it in a transaction. */
  private void execute(final String sql, final String... args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) _stmt.bindNull(i + 1); else _stmt.bindString(i + 1, args[i]);
    }
    run(_stmt, false);
  }

  @Override
  public void updateInvoiceItem(final String name, final double amount, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(
        "UPDATE TB_INVOICE_ITEM SET II_NAME = ?, II_SALE_AMOUNT = ?, II_REAL_AMOUNT = ? WHERE II_ID = ?");
    if (name == null) _stmt.bindNull(1); else _stmt.bindString(1, name);
    _stmt.bindDouble(2, amount);
    // The real amount is set to the amount itself, not amount times the stored II_SALE_QTY, which
    // this update leaves unchanged.
    _stmt.bindDouble(3, amount);
    _stmt.bindLong(4, id);
    run(_stmt, false);
  }

  @Override
  public void updateLinks(final String bid, final String code1, final String code2, final String oldBid) {
    // With a null oldBid nothing changes, since CY_BID = NULL is never true in SQL.
    execute("UPDATE TB_INVOICE_ITEM SET CY_BID = ?, CT_CODE1 = ?, CT_CODE2 = ? WHERE CY_BID = ?", bid, code1, code2, oldBid);
  }

  @Override
  public void linkItems(final String bid, final String code1, final String code2, final java.util.List<String> ids) {
    StringBuilder sql = new StringBuilder("UPDATE TB_INVOICE_ITEM SET CY_BID = ?, CT_CODE1 = ?, CT_CODE2 = ? WHERE II_ID IN (");
    app.util.CalendarFactory.appendPlaceholders(ids, sql, ")");
    // The argument order must match the statement: the three SET values first, then the ids in
    // list order, so ids ["4", "9"] give [bid, code1, code2, "4", "9"].
    java.util.List<String> args = new java.util.ArrayList<>(java.util.Arrays.asList(bid, code1, code2));
    args.addAll(ids);
    execute(sql.toString(), args.toArray(new String[0]));
  }

  @Override
  public void deleteById(final String id) {
    execute("DELETE FROM TB_INVOICE_ITEM WHERE II_ID = ?", id);
  }

  @Override
  public void deleteByAuthor(final String bid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAuthor.acquire();
    if (bid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, bid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement can be acquired again even if the delete
      // throws.
      __preparedStmtOfDeleteByAuthor.release(_stmt);
    }
  }

  @Override
  public void deleteOlderThan(final Long cutoff, final String author) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(
        "DELETE FROM TB_INVOICE_ITEM WHERE II_CREATE <= ? AND II_AUTHOR LIKE ?");
    if (cutoff == null) _stmt.bindNull(1); else _stmt.bindLong(1, cutoff);
    if (author == null) _stmt.bindNull(2); else _stmt.bindString(2, author);
    run(_stmt, false);
  }

  /**
   * IH_ID is reference, II_SEQ count, II_NAME name, II_ALIAS code, II_SALE_AMOUNT low, II_SALE_QTY
   * high, II_REAL_AMOUNT mid, II_TYPE zone, CY_BID status, CT_CODE1 owner, CT_CODE2 label, II_AUTHOR
   * memo, II_CREATE createdAt, II_LOCAL_RATE limit (RecordParser.parseReceipt's order).
   */
  @Override
  public void insertItems(final java.util.List<? extends Meter> items) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("INSERT INTO TB_INVOICE_ITEM (IH_ID, II_SEQ, II_NAME, II_ALIAS,"
        + " II_SALE_AMOUNT, II_SALE_QTY, II_REAL_AMOUNT, II_TYPE, CY_BID, CT_CODE1, CT_CODE2, II_AUTHOR, II_CREATE, II_LOCAL_RATE)"
        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
    // The loop runs inside one transaction: an exception on any item skips
    // setTransactionSuccessful, and every item inserted before it is rolled back.
    __db.beginTransaction();
    try {
      for (Meter item : items) {
        // Clears the previous item's values before binding this one on the reused statement.
        _stmt.clearBindings();
        _stmt.bindString(1, item.reference);
        _stmt.bindLong(2, item.count);
        String[] texts = {item.name, item.code};
        for (int i = 0; i < texts.length; i++) {
          if (texts[i] == null) _stmt.bindNull(i + 3); else _stmt.bindString(i + 3, texts[i]);
        }
        _stmt.bindDouble(5, item.low);
        _stmt.bindDouble(6, item.high);
        _stmt.bindDouble(7, item.mid);
        texts = new String[] {item.zone, item.status, item.owner, item.label, item.memo};
        for (int i = 0; i < texts.length; i++) {
          if (texts[i] == null) _stmt.bindNull(i + 8); else _stmt.bindString(i + 8, texts[i]);
        }
        _stmt.bindLong(13, item.createdAt);
        _stmt.bindDouble(14, item.limit);
        _stmt.executeInsert();
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearByCode(final String code) {
    execute("DELETE FROM TB_INVOICE_ITEM WHERE IH_ID = ?", code);
  }

  @Override
  public void clearAll() {
    // Items with a NULL IH_ID stay, since NULL NOT IN (...) is never true.
    execute("DELETE FROM TB_INVOICE_ITEM WHERE IH_ID NOT IN (SELECT IH_ID FROM TB_INVOICE_HEAD)");
  }

  @Override
  public void resetAll() {
    execute("UPDATE TB_INVOICE_ITEM SET CY_BID = NULL WHERE CY_BID NOT IN (SELECT CY_BID FROM TB_EXPENSES)");
  }

  @Override
  public void deleteByKey(final String author) {
    // Updates rather than deletes: sets II_LOCAL_RATE to 1.0 on every item whose II_AUTHOR matches
    // the LIKE pattern author.
    execute("UPDATE TB_INVOICE_ITEM SET II_LOCAL_RATE = 1.0 WHERE II_AUTHOR LIKE ?", author);
  }

  @Override
  public void deleteByAccount(final String accountNo) {
    // Removes items whose CY_BID belongs to any expense with EX_FROM equal to accountNo.
    execute("DELETE FROM TB_INVOICE_ITEM WHERE CY_BID IN (SELECT CY_BID FROM TB_EXPENSES WHERE EX_FROM = ?)", accountNo);
  }
}
