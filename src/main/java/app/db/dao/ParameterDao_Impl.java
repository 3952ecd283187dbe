/*
 * A Room-style DAO over TB_PARAMETER. The lookup by PA_KEY builds one Label per cursor row. Writes
 * go through an insertion adapter, an update adapter keyed on PA_ID, or one of two shared
 * statements: one sets the value for a key, the other deletes every row. Both adapters fill their
 * first five slots through bindLabel, so insert and update bind the same columns in the same
 * order. Every method first asserts it is not inside a suspending transaction. The adapter writes
 * then run in their own transaction, which commits only if the adapter call returns without
 * throwing.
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

import app.db.model.Label;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes TB_PARAMETER through Label objects: PA_ID-marker, PA_KEY-label, PA_VALUE-code,
 * PA_MEMO-note, PA_STATE-kind. Callers look a row up by its key and read the value from code.
 */
public final class ParameterDao_Impl extends ParameterDao {
  public final RoomDatabase __db;

  private final EntityInsertionAdapter<Label> __insertionAdapterOfLabel;

  /**
   * Finds its row by PA_ID, so a Label whose marker matches no row updates nothing and raises no
   * error.
   */
  private final EntityDeletionOrUpdateAdapter<Label> __updateAdapterOfLabel;

  private final SharedSQLiteStatement __preparedStmtOfLink;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public ParameterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLabel = new EntityInsertionAdapter<Label>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) binds NULL in place of a marker of 0, while any other marker is inserted as
        // given. OR ABORT makes a constraint clash fail the statement.
        return "INSERT OR ABORT INTO `TB_PARAMETER` (`PA_ID`,`PA_KEY`,`PA_VALUE`,`PA_MEMO`,`PA_STATE`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Label value) {
        bindLabel(stmt, value);
      }
    };
    this.__updateAdapterOfLabel = new EntityDeletionOrUpdateAdapter<Label>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `TB_PARAMETER` SET `PA_ID` = ?,`PA_KEY` = ?,`PA_VALUE` = ?,`PA_MEMO` = ?,`PA_STATE` = ? WHERE `PA_ID` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Label value) {
        bindLabel(stmt, value);
        // Slot 6 is the WHERE PA_ID and reuses the marker, so slots 1 and 6 always hold the same
        // value and an update never moves a row to another id.
        stmt.bindLong(6, value.marker);
      }
    };
    this.__preparedStmtOfLink = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // Sets PA_VALUE on every row whose PA_KEY matches, so duplicate keys all change and a
        // missing key changes nothing. Slot 1 is the value and slot 2 the key, the reverse of
        // link's parameter order.
        return "UPDATE TB_PARAMETER    SET PA_VALUE = ?  WHERE PA_KEY = ?";
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE   FROM TB_PARAMETER";
      }
    };
  }

  /**
   * Fills slots 1 to 5 in the column order shared by the INSERT and the UPDATE: marker, label,
   * code, note, kind. The string slots go through DaoStatements.bindString.
   */
  private static void bindLabel(SupportSQLiteStatement stmt, Label value) {
    stmt.bindLong(1, value.marker);
    DaoStatements.bindString(stmt, 2, value.label);
    DaoStatements.bindString(stmt, 3, value.code);
    DaoStatements.bindString(stmt, 4, value.note);
    DaoStatements.bindString(stmt, 5, value.kind);
  }

  @Override
  public List<Label> findByName(final String index) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("  SELECT *     FROM TB_PARAMETER    WHERE PA_KEY = ?", 1);
    // A null key binds NULL, and in SQL PA_KEY = NULL is never true, so a null key returns an
    // empty list instead of failing.
    if (index == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, index);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMarker = CursorUtil.getColumnIndexOrThrow(_cursor, "PA_ID");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "PA_KEY");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "PA_VALUE");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "PA_MEMO");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "PA_STATE");
      // Sized to the row count. Duplicate keys give one Label per row, so a caller reading code
      // may see several matches.
      final List<Label> _result = new ArrayList<Label>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Label _item = new Label();
        _item.marker = _cursor.getInt(_cursorIndexOfMarker);
        _item.label = _cursor.getString(_cursorIndexOfLabel);
        _item.code = _cursor.getString(_cursorIndexOfCode);
        _item.note = _cursor.getString(_cursorIndexOfNote);
        _item.kind = _cursor.getString(_cursorIndexOfKind);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when getColumnIndexOrThrow throws
      // for a missing column.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insertParameter(final Label parameter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfLabel.insertAndReturnId(parameter);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertParameters(final List<? extends Label> entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so one failing entry under OR ABORT rolls
      // back every insert of the call.
      __insertionAdapterOfLabel.insert(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateParameter(final Label parameter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, and this method drops that count.
      __updateAdapterOfLabel.handle(parameter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void link(final String key, final String value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfLink.acquire();
    DaoStatements.bindString(_stmt, 1, value);
    DaoStatements.bindString(_stmt, 2, key);
    // The bind order above must match the SQL, where the value comes before the key, even though
    // link takes the key first.
    DaoStatements.run(__db, __preparedStmtOfLink, _stmt);
  }

  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired inline and handed straight to DaoStatements.run with its shared
    // owner.
    DaoStatements.run(__db, __preparedStmtOfRemoveAll, __preparedStmtOfRemoveAll.acquire());
  }
}
