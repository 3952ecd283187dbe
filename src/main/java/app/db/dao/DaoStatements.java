package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/** The statement helpers BookDao_Impl and ParameterDao_Impl share. */
final class DaoStatements {
  private DaoStatements() {
  }

  /** Binds value, or NULL when it is null. */
  static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /** Runs a shared update/delete statement in a transaction and hands the statement back. */
  static void run(RoomDatabase db, SharedSQLiteStatement shared, SupportSQLiteStatement stmt) {
    db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      shared.release(stmt);
    }
  }
}
