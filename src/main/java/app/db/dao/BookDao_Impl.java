/*
 * Maps TB_BOOK rows to Tag objects and back. Inserts and updates go through Room adapters built in
 * the constructor that share bindTag for the six columns, with the update adding the key as a
 * seventh parameter. The currency and delete statements are shared, reusable statements that
 * DaoStatements.run executes in a transaction and then releases. Each write first asserts it is
 * not inside a suspending transaction, and getBookList reads only the row with BO_ID 1, the same
 * row all three currency updates change.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.model.Tag;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Reads and writes TB_BOOK through Tag objects: BO_ID-rank, BO_ALIAS-name, BO_UUID-color,
 * BO_ABBREVIATION-icon, BO_STATE-group, BO_CURRENCY-description (the pairing of BookDaoBase.getBook
 * and the backup parser).
 */
public final class BookDao_Impl extends BookDao {
  public final RoomDatabase __db;

  private final EntityInsertionAdapter<Tag> __insertionAdapterOfTag;

  private final EntityDeletionOrUpdateAdapter<Tag> __updateAdapterOfTag;

  /**
   * Each shared statement is reused across calls; every acquire must be matched by a release,
   * which DaoStatements.run does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCurrency;

  private final SharedSQLiteStatement __preparedStmtOfResetCurrency;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCurrencyFromAccount;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTag = new EntityInsertionAdapter<Tag>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a rank of 0 into NULL, so a new Tag without a rank never stores BO_ID
        // 0; OR ABORT makes a constraint conflict fail the statement with an exception.
        return "INSERT OR ABORT INTO `TB_BOOK` (`BO_ID`,`BO_ALIAS`,`BO_UUID`,`BO_ABBREVIATION`,`BO_STATE`,`BO_CURRENCY`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Tag value) {
        bindTag(stmt, value);
      }
    };
    this.__updateAdapterOfTag = new EntityDeletionOrUpdateAdapter<Tag>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `TB_BOOK` SET `BO_ID` = ?,`BO_ALIAS` = ?,`BO_UUID` = ?,`BO_ABBREVIATION` = ?,`BO_STATE` = ?,`BO_CURRENCY` = ? WHERE `BO_ID` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Tag value) {
        bindTag(stmt, value);
        // The WHERE key is the same rank as the SET value, so an update rewrites the row it is
        // keyed on and never moves a book to another id: rank 1 gives SET BO_ID = 1 ... WHERE
        // BO_ID = 1.
        stmt.bindLong(7, value.rank);
      }
    };
    this.__preparedStmtOfUpdateCurrency = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE TB_BOOK    SET BO_CURRENCY = ?  WHERE BO_ID = 1";
      }
    };
    this.__preparedStmtOfResetCurrency = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // Copies the code of the currency marked 'M' in TB_CURRENCY, or 'TWD' when no row has that
        // state.
        return "UPDATE TB_BOOK    SET BO_CURRENCY = IFNULL((SELECT CU_CODE FROM TB_CURRENCY WHERE CU_STATE = 'M'), 'TWD')  WHERE BO_ID = 1";
      }
    };
    this.__preparedStmtOfUpdateCurrencyFromAccount = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // The account read is the one whose AC_NO is BO_UUID followed by '001', so BO_UUID 'X'
        // reads account 'X001'; with no such account the subquery yields NULL and BO_CURRENCY
        // becomes NULL.
        return "UPDATE TB_BOOK    SET BO_CURRENCY = (SELECT AC_FOREIGN FROM TB_ACCOUNT WHERE AC_NO = TB_BOOK.BO_UUID || '001')  WHERE BO_ID = 1";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // No WHERE clause: every row of TB_BOOK is removed, not only BO_ID 1.
        return "DELETE   FROM TB_BOOK";
      }
    };
  }

  /**
   * Positions 1 to 6 follow the column order both adapters list, so a column added to one query
   * must be added here and in the other; null strings bind as NULL, while rank is always bound as
   * a number.
   */
  private static void bindTag(SupportSQLiteStatement stmt, Tag value) {
    stmt.bindLong(1, value.rank);
    DaoStatements.bindString(stmt, 2, value.name);
    DaoStatements.bindString(stmt, 3, value.color);
    DaoStatements.bindString(stmt, 4, value.icon);
    DaoStatements.bindString(stmt, 5, value.group);
    DaoStatements.bindString(stmt, 6, value.description);
  }

  @Override
  public long insertBook(final Tag book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTag.insertAndReturnId(book);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBooks(final List<? extends Tag> entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction: if any row fails, the exception skips
      // setTransactionSuccessful and endTransaction rolls back every row inserted before it.
      __insertionAdapterOfTag.insert(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBook(final Tag book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is dropped; a rank with no matching row
      // updates nothing and raises no error.
      __updateAdapterOfTag.handle(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCurrency(final String currency) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCurrency.acquire();
    DaoStatements.bindString(_stmt, 1, currency);
    DaoStatements.run(__db, __preparedStmtOfUpdateCurrency, _stmt);
  }

  @Override
  public void resetCurrency() {
    __db.assertNotSuspendingTransaction();
    DaoStatements.run(__db, __preparedStmtOfResetCurrency, __preparedStmtOfResetCurrency.acquire());
  }

  @Override
  public void updateCurrencyFromAccount() {
    __db.assertNotSuspendingTransaction();
    DaoStatements.run(__db, __preparedStmtOfUpdateCurrencyFromAccount, __preparedStmtOfUpdateCurrencyFromAccount.acquire());
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    DaoStatements.run(__db, __preparedStmtOfDeleteAll, __preparedStmtOfDeleteAll.acquire());
  }

  /** getBook is a @Transaction method: its body runs inside withTransaction, through TransferDaoCaller. */
  @Override
  public Object getBook(final Continuation<? super Tag> continuation) {
    return y1.b.k.j.e.n1(__db, new TransferDaoCaller(this), continuation);
  }

  /**
   * Static entry to BookDao's own getBook body; calling dao.getBook here would dispatch back to
   * the override above instead.
   */
  static Object invokeDao(final BookDao dao, final Continuation continuation) {
    return ((BookDao_Impl) dao).superGetBook(continuation);
  }

  private Object superGetBook(final Continuation<? super Tag> continuation) {
    return super.getBook(continuation);
  }

  @Override
  public List<Tag> getBookList() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("  SELECT *     FROM TB_BOOK    WHERE BO_ID = 1", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if SELECT * lacks that column, so a renamed TB_BOOK column fails here
      // rather than filling the wrong field.
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "BO_ID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "BO_ALIAS");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "BO_UUID");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "BO_ABBREVIATION");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "BO_STATE");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "BO_CURRENCY");
      final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Tag _item = new Tag();
        _item.rank = _cursor.getInt(_cursorIndexOfRank);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.color = _cursor.getString(_cursorIndexOfColor);
        _item.icon = _cursor.getString(_cursorIndexOfIcon);
        _item.group = _cursor.getString(_cursorIndexOfGroup);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when reading fails, so the cursor is closed and the query object handed back.
      _cursor.close();
      _statement.release();
    }
  }
}
