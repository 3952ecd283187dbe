/*
 * Stores and queries TB_INVOICE_CARRIER rows as Note objects: single and bulk inserts, a full-row
 * update, a lookup by code and author, and four prepared statements. The constructor builds each
 * adapter and statement once over the shared __db. Writes call __db.b() and __db.c(), execute,
 * reach __db.l() only when nothing threw, and call __db.g() in a finally block. Prepared
 * statements are then passed back to their holder's c(). findCarriers instead builds its own
 * query, reads every column into a Note, and releases cursor and query in finally.
 */
package app.db.dao;

import android.database.Cursor;

import app.db.model.Note;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InvoiceCarrierDaoImpl extends InvoiceCarrierDao {
  public final y1.s.j __db;

  /**
   * INSERT OR ABORT: a constraint clash fails the insert instead of replacing the row.
   */
  public final y1.s.e<Note> __insertionAdapterOfNote;

  public final y1.s.d<Note> __updateAdapterOfNote;

  public final y1.s.t __preparedStmtOfUpdateAccountStatement;

  public final y1.s.t __preparedStmtOfResetAccountStatement;

  public final y1.s.t __preparedStmtOfFixMobileStatement;

  public final y1.s.t __preparedStmtOfDeleteOlderStatement;

  public InvoiceCarrierDaoImpl(y1.s.j __db) {
    this.__db = __db;
    this.__insertionAdapterOfNote = new y1.s.e<Note>(__db) {
      @Override
      public String b() {
        // nullif(?, 0) turns a rank of 0 into NULL for IC_ID; any other rank is written as given.
        // The other ten positions take their values unchanged.
        return "INSERT OR ABORT INTO `TB_INVOICE_CARRIER` (`IC_ID`,`IC_NODE`,`IC_TYPE`,`IC_CODE`,`IC_VALUE`,`IC_HASH`,`IC_API`,`IC_AUTHOR`,`IC_CREATE`,`IC_LINK`,`AC_NO`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(y1.u.a.f.f stmt, Note value) {
        // Field-to-column mapping: rank is IC_ID, name IC_NODE, code IC_TYPE, kind IC_CODE, note
        // IC_VALUE, owner IC_HASH, label IC_API, region IC_AUTHOR, createdAt IC_CREATE, zone
        // IC_LINK, status AC_NO.
        long _tmpRank = value.rank;
        stmt.g.bindLong(1, _tmpRank);
        String _tmpName = value.name;
        if (_tmpName == null) {
          stmt.g.bindNull(2);
        } else {
          stmt.g.bindString(2, _tmpName);
        }
        String _tmpCode = value.code;
        if (_tmpCode == null) {
          stmt.g.bindNull(3);
        } else {
          stmt.g.bindString(3, _tmpCode);
        }
        String _tmpKind = value.kind;
        if (_tmpKind == null) {
          stmt.g.bindNull(4);
        } else {
          stmt.g.bindString(4, _tmpKind);
        }
        String _tmpNote = value.note;
        if (_tmpNote == null) {
          stmt.g.bindNull(5);
        } else {
          stmt.g.bindString(5, _tmpNote);
        }
        String _tmpOwner = value.owner;
        if (_tmpOwner == null) {
          stmt.g.bindNull(6);
        } else {
          stmt.g.bindString(6, _tmpOwner);
        }
        String _tmpLabel = value.label;
        if (_tmpLabel == null) {
          stmt.g.bindNull(7);
        } else {
          stmt.g.bindString(7, _tmpLabel);
        }
        String _tmpRegion = value.region;
        if (_tmpRegion == null) {
          stmt.g.bindNull(8);
        } else {
          stmt.g.bindString(8, _tmpRegion);
        }
        long _tmpCreatedAt = value.createdAt;
        stmt.g.bindLong(9, _tmpCreatedAt);
        String _tmpZone = value.zone;
        if (_tmpZone == null) {
          stmt.g.bindNull(10);
        } else {
          stmt.g.bindString(10, _tmpZone);
        }
        String _tmpStatus = value.status;
        if (_tmpStatus == null) {
          stmt.g.bindNull(11);
        } else {
          stmt.g.bindString(11, _tmpStatus);
        }
      }
    };
    // Allocation without a reference; has no effect.
    new AtomicBoolean(false);
    this.__updateAdapterOfNote = new y1.s.d<Note>(__db) {
      @Override
      public String b() {
        // Unlike the insert, IC_ID has no nullif, so a rank of 0 is written as 0 and also used as
        // the WHERE key.
        return "UPDATE OR ABORT `TB_INVOICE_CARRIER` SET `IC_ID` = ?,`IC_NODE` = ?,`IC_TYPE` = ?,`IC_CODE` = ?,`IC_VALUE` = ?,`IC_HASH` = ?,`IC_API` = ?,`IC_AUTHOR` = ?,`IC_CREATE` = ?,`IC_LINK` = ?,`AC_NO` = ? WHERE `IC_ID` = ?";
      }

      @Override
      public void d(y1.u.a.f.f stmt, Note value) {
        long _tmpRank = value.rank;
        stmt.g.bindLong(1, _tmpRank);
        String _tmpName = value.name;
        if (_tmpName == null) {
          stmt.g.bindNull(2);
        } else {
          stmt.g.bindString(2, _tmpName);
        }
        String _tmpCode = value.code;
        if (_tmpCode == null) {
          stmt.g.bindNull(3);
        } else {
          stmt.g.bindString(3, _tmpCode);
        }
        String _tmpKind = value.kind;
        if (_tmpKind == null) {
          stmt.g.bindNull(4);
        } else {
          stmt.g.bindString(4, _tmpKind);
        }
        String _tmpNote = value.note;
        if (_tmpNote == null) {
          stmt.g.bindNull(5);
        } else {
          stmt.g.bindString(5, _tmpNote);
        }
        String _tmpOwner = value.owner;
        if (_tmpOwner == null) {
          stmt.g.bindNull(6);
        } else {
          stmt.g.bindString(6, _tmpOwner);
        }
        String _tmpLabel = value.label;
        if (_tmpLabel == null) {
          stmt.g.bindNull(7);
        } else {
          stmt.g.bindString(7, _tmpLabel);
        }
        String _tmpRegion = value.region;
        if (_tmpRegion == null) {
          stmt.g.bindNull(8);
        } else {
          stmt.g.bindString(8, _tmpRegion);
        }
        long _tmpCreatedAt = value.createdAt;
        stmt.g.bindLong(9, _tmpCreatedAt);
        String _tmpZone = value.zone;
        if (_tmpZone == null) {
          stmt.g.bindNull(10);
        } else {
          stmt.g.bindString(10, _tmpZone);
        }
        String _tmpStatus = value.status;
        if (_tmpStatus == null) {
          stmt.g.bindNull(11);
        } else {
          stmt.g.bindString(11, _tmpStatus);
        }
        // Position 12 repeats rank as the WHERE key, so the row is found by its IC_ID and keeps
        // it. A Note whose rank matches no row changes nothing.
        long _tmpRank_1 = value.rank;
        stmt.g.bindLong(12, _tmpRank_1);
      }
    };
    this.__preparedStmtOfUpdateAccountStatement = new y1.s.t(__db) {
      @Override
      public String b() {
        final StringBuilder sb = new StringBuilder();
        // AC_NO takes the first value. IC_CREATE becomes the current time in whole seconds with
        // '000' appended, cast to an integer, so it is in milliseconds ending in three zeros:
        // 1700000000 seconds gives 1700000000000. Rows are matched on exact IC_CODE and IC_AUTHOR,
        // not LIKE.
        sb.append("UPDATE TB_INVOICE_CARRIER    SET AC_NO = ?,        IC_CREATE = (CAST(STRFTIME('%s000','now') AS INT))  WHERE IC_CODE = ?    AND IC_AUTHOR = ?");
        return sb.toString();
      }
    };
    this.__preparedStmtOfResetAccountStatement = new y1.s.t(__db) {
      @Override
      public String b() {
        final StringBuilder sb = new StringBuilder();
        // Only rows whose AC_NO is six characters long and names no account are rewritten to 'XB'.
        // A NULL AC_NO is left alone, because LENGTH(NULL) = 6 is not true. If TB_ACCOUNT holds a
        // NULL AC_NO, NOT IN matches no row.
        sb.append("UPDATE TB_INVOICE_CARRIER    SET AC_NO = 'XB'  WHERE LENGTH(AC_NO) = 6    AND AC_NO NOT IN (SELECT AC_NO FROM TB_ACCOUNT)");
        return sb.toString();
      }
    };
    this.__preparedStmtOfFixMobileStatement = new y1.s.t(__db) {
      @Override
      public String b() {
        final StringBuilder sb = new StringBuilder();
        // The leading spaces keep the pieces from running together. Rows of IC_TYPE '3J0002' whose
        // IC_NODE equals IC_CODE get the fixed IC_VALUE literal.
        sb.append("UPDATE TB_INVOICE_CARRIER");
        sb.append("    SET IC_VALUE = '手機條碼'");
        sb.append("  WHERE IC_TYPE = '3J0002'");
        sb.append("    AND IC_NODE = IC_CODE");
        return sb.toString();
      }
    };
    this.__preparedStmtOfDeleteOlderStatement = new y1.s.t(__db) {
      @Override
      public String b() {
        final StringBuilder sb = new StringBuilder();
        // The IC_CREATE cutoff is inclusive, and IC_AUTHOR is a LIKE pattern.
        sb.append("DELETE   FROM TB_INVOICE_CARRIER  WHERE IC_CREATE <= ?    AND IC_AUTHOR LIKE ?");
        return sb.toString();
      }
    };
  }

  /**
   * One adapter pass covers the whole list. A failing row throws before __db.l(), and __db.g()
   * still runs.
   */
  public void insertAll(final List<? extends Note> list) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfNote.e(list);
      __db.l();
    } finally {
      __db.g();
    }
  }

  public long insert(final Object item) {
    // item is cast to Note, so any other type throws ClassCastException before __db is touched.
    final Note note = (Note) item;
    __db.b();
    __db.c();
    // _rowId is final and set only inside try. The return after finally is reached only when the
    // adapter's g(note) call succeeded.
    final long _rowId;
    try {
      _rowId = __insertionAdapterOfNote.g(note);
      __db.l();
    } finally {
      __db.g();
    }
    return _rowId;
  }

  public void update(final Object item) {
    // Casts like insert; the row is matched by note.rank as IC_ID.
    final Note note = (Note) item;
    __db.b();
    __db.c();
    try {
      __updateAdapterOfNote.e(note);
      __db.l();
    } finally {
      __db.g();
    }
  }

  @Override
  public List<Note> findCarriers(final String value, final String userName) {
    // IC_CODE must equal value exactly. IC_AUTHOR is a LIKE pattern, so "%" matches every author.
    final String _sql = "SELECT *   FROM TB_INVOICE_CARRIER  WHERE IC_CODE = ?    AND IC_AUTHOR LIKE ?";
    final y1.s.r _statement = y1.s.r.f(_sql, 2);
    int _argIndex = 1;
    // A null value binds NULL, and IC_CODE = NULL never holds, so the result is empty.
    if (value == null) {
      _statement.n(_argIndex);
    } else {
      _statement.o(_argIndex, value);
    }
    _argIndex = 2;
    _statement.o(_argIndex, userName);
    __db.b();
    final Cursor _cursor = y1.s.x.b.b(__db, _statement, false, null);
    try {
      // The eleven indexes are computed once before the loop and reused for every row.
      final int _cursorIndexOfRank = y1.b.k.j.e.e0(_cursor, "IC_ID");
      final int _cursorIndexOfName = y1.b.k.j.e.e0(_cursor, "IC_NODE");
      final int _cursorIndexOfCode = y1.b.k.j.e.e0(_cursor, "IC_TYPE");
      final int _cursorIndexOfKind = y1.b.k.j.e.e0(_cursor, "IC_CODE");
      final int _cursorIndexOfNote = y1.b.k.j.e.e0(_cursor, "IC_VALUE");
      final int _cursorIndexOfOwner = y1.b.k.j.e.e0(_cursor, "IC_HASH");
      final int _cursorIndexOfLabel = y1.b.k.j.e.e0(_cursor, "IC_API");
      final int _cursorIndexOfRegion = y1.b.k.j.e.e0(_cursor, "IC_AUTHOR");
      final int _cursorIndexOfCreatedAt = y1.b.k.j.e.e0(_cursor, "IC_CREATE");
      final int _cursorIndexOfZone = y1.b.k.j.e.e0(_cursor, "IC_LINK");
      final int _cursorIndexOfStatus = y1.b.k.j.e.e0(_cursor, "AC_NO");
      // getCount() presizes the list to the number of rows.
      final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Note _item;
        _item = new Note();
        final int _tmpRank;
        // IC_ID is read with getInt into rank.
        _tmpRank = _cursor.getInt(_cursorIndexOfRank);
        _item.rank = _tmpRank;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.name = _tmpName;
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.code = _tmpCode;
        final String _tmpKind;
        _tmpKind = _cursor.getString(_cursorIndexOfKind);
        _item.kind = _tmpKind;
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.note = _tmpNote;
        final String _tmpOwner;
        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        _item.owner = _tmpOwner;
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item.label = _tmpLabel;
        final String _tmpRegion;
        _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        _item.region = _tmpRegion;
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.createdAt = _tmpCreatedAt;
        final String _tmpZone;
        _tmpZone = _cursor.getString(_cursorIndexOfZone);
        _item.zone = _tmpZone;
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.status = _tmpStatus;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query are released even when mapping a row throws.
      _cursor.close();
      _statement.p();
    }
  }

  @Override
  public void deleteOlderThan(final Long cutoff, final String userName) {
    // cutoff is boxed so it may be null, and a NULL cutoff makes IC_CREATE <= NULL false for every
    // row. For example, cutoff 5000 with userName "%" removes every carrier with IC_CREATE up to
    // 5000.
    __db.b();
    final y1.u.a.f.f _stmt = __preparedStmtOfDeleteOlderStatement.a();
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
      __preparedStmtOfDeleteOlderStatement.c(_stmt);
    }
  }

  @Override
  public void resetAccountNo() {
    // Nothing is bound. A second call finds none of the rows it already changed, since 'XB' is not
    // six characters long.
    __db.b();
    final y1.u.a.f.f _stmt = __preparedStmtOfResetAccountStatement.a();
    __db.c();
    try {
      _stmt.d();
      __db.l();
    } finally {
      __db.g();
      __preparedStmtOfResetAccountStatement.c(_stmt);
    }
  }

  @Override
  public void updateAccount(final String accountId, final String carrierCode, final String carrierValue) {
    // accountId fills AC_NO, and carrierCode is matched against IC_CODE and carrierValue against
    // IC_AUTHOR, both exactly. A null for either key matches no row.
    __db.b();
    final y1.u.a.f.f _stmt = __preparedStmtOfUpdateAccountStatement.a();
    if (accountId == null) {
      _stmt.g.bindNull(1);
    } else {
      _stmt.g.bindString(1, accountId);
    }
    if (carrierCode == null) {
      _stmt.g.bindNull(2);
    } else {
      _stmt.g.bindString(2, carrierCode);
    }
    if (carrierValue == null) {
      _stmt.g.bindNull(3);
    } else {
      _stmt.g.bindString(3, carrierValue);
    }
    __db.c();
    try {
      _stmt.d();
      __db.l();
    } finally {
      __db.g();
      __preparedStmtOfUpdateAccountStatement.c(_stmt);
    }
  }

  @Override
  public void fixMobileValue() {
    // Nothing is bound; running it again rewrites the same rows to the same value.
    __db.b();
    final y1.u.a.f.f _stmt = __preparedStmtOfFixMobileStatement.a();
    __db.c();
    try {
      _stmt.d();
      __db.l();
    } finally {
      __db.g();
      __preparedStmtOfFixMobileStatement.c(_stmt);
    }
  }
}
