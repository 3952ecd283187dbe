package app.db.dao;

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
