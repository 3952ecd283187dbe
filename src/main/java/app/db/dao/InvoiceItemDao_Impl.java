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
   * Inserts one item: IH_ID is reference, II_SEQ level, II_NAME name, II_TYPE code, CY_BID zone,
   * II_SALE_AMOUNT high, II_SALE_QTY limit, II_REAL_AMOUNT their product, II_CREATE createdAt, by
   * the current user; returns the new II_ID.
   */
  @Override
  public long insertItem(final Meter item) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("INSERT INTO TB_INVOICE_ITEM (IH_ID, II_SEQ, II_NAME, II_TYPE, CY_BID,"
        + " II_SALE_AMOUNT, II_SALE_QTY, II_REAL_AMOUNT, II_AUTHOR, II_CREATE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
    _stmt.bindString(1, item.reference);
    _stmt.bindLong(2, item.level);
    if (item.name == null) _stmt.bindNull(3); else _stmt.bindString(3, item.name);
    if (item.code == null) _stmt.bindNull(4); else _stmt.bindString(4, item.code);
    if (item.zone == null) _stmt.bindNull(5); else _stmt.bindString(5, item.zone);
    _stmt.bindDouble(6, item.high);
    _stmt.bindDouble(7, item.limit);
    _stmt.bindDouble(8, item.high * item.limit);
    if (App.userId == null) _stmt.bindNull(9); else _stmt.bindString(9, App.userId);
    _stmt.bindLong(10, item.createdAt);
    return run(_stmt, true);
  }

  /**
   * Inserts an invoice's lines: IH_ID reference, II_SEQ count, II_NAME name, II_SALE_AMOUNT low (unit price),
   * II_SALE_QTY high (quantity), II_REAL_AMOUNT mid (amount), II_TYPE zone, CY_BID status (the expense it is booked
   * into), CT_CODE1 owner, CT_CODE2 label, II_LOCAL_RATE limit, by the current user.
   */
  @Override
  public void insertItems(final java.util.List<Meter> items) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("INSERT INTO TB_INVOICE_ITEM (IH_ID, II_SEQ, II_NAME,"
        + " II_SALE_AMOUNT, II_SALE_QTY, II_REAL_AMOUNT, II_TYPE, CY_BID, CT_CODE1, CT_CODE2, II_LOCAL_RATE, II_AUTHOR, II_CREATE)"
        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
    __db.beginTransaction();
    try {
      for (Meter item : items) {
        _stmt.clearBindings();
        _stmt.bindString(1, item.reference);
        _stmt.bindLong(2, item.count);
        String[] texts = {item.name, null, null, null, item.zone, item.status, item.owner, item.label};
        for (int i = 0; i < texts.length; i++) {
          if (i >= 1 && i <= 3) continue;
          if (texts[i] == null) _stmt.bindNull(3 + i); else _stmt.bindString(3 + i, texts[i]);
        }
        _stmt.bindDouble(4, item.low);
        _stmt.bindDouble(5, item.high);
        _stmt.bindDouble(6, item.mid);
        _stmt.bindDouble(11, item.limit);
        if (App.userId == null) _stmt.bindNull(12); else _stmt.bindString(12, App.userId);
        _stmt.bindLong(13, System.currentTimeMillis());
        _stmt.executeInsert();
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /** Runs [stmt] in a transaction; returns the new row id of an [insert], else the rows changed. */
  private long run(final SupportSQLiteStatement stmt, final boolean insert) {
    __db.beginTransaction();
    try {
      long id = insert ? stmt.executeInsert() : stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return id;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateInvoiceItem(final String name, final double amount, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(
        "UPDATE TB_INVOICE_ITEM SET II_NAME = ?, II_SALE_AMOUNT = ?, II_REAL_AMOUNT = ? WHERE II_ID = ?");
    if (name == null) _stmt.bindNull(1); else _stmt.bindString(1, name);
    _stmt.bindDouble(2, amount);
    _stmt.bindDouble(3, amount);
    _stmt.bindLong(4, id);
    run(_stmt, false);
  }

  @Override
  public void updateLinks(final String bid, final String code1, final String code2, final String oldBid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(
        "UPDATE TB_INVOICE_ITEM SET CY_BID = ?, CT_CODE1 = ?, CT_CODE2 = ? WHERE CY_BID = ?");
    String[] args = {bid, code1, code2, oldBid};
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) _stmt.bindNull(i + 1); else _stmt.bindString(i + 1, args[i]);
    }
    run(_stmt, false);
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
      __preparedStmtOfDeleteByAuthor.release(_stmt);
    }
  }
}
