/*
 * Implements the dictionary DAO over the TB_DICTIONARY table: the constructor builds one insert
 * adapter, one update adapter and three fixed DELETE statements, all on the same __db handle. The
 * synchronous methods share one shape: call __db.b and __db.c, run the work, call __db.l only once
 * it has succeeded, and call __db.g in a finally block. The coroutine methods instead wrap the
 * parent class's own implementations in an l callback and hand that callback to n1 together with
 * __db. Prepared statements are taken with a() and handed back with c() after g, so they are
 * returned even when execution throws.
 */
package app.db.dao;

import app.db.model.DictionaryEntry;
import a2.p.b.l;
import y1.s.d;
import y1.s.e;
import y1.s.j;
import y1.s.t;
import y1.u.a.f.f;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DictionaryDaoImpl  extends DictionaryDao{
  public final j __db;
	
  public final e<DictionaryEntry> __insertionAdapterOfDictionaryEntry;
  
  public final d<DictionaryEntry> __updateAdapterOfDictionaryEntry;
  
  /**
   * Each t here returns one fixed SQL string from b(); the constructor creates them once and the
   * methods reuse them.
   */
  public final t __preparedStmtOfDeleteByCode2;
  
  public final t __preparedStmtOfDeleteOrphans;
  
  public final t __preparedStmtOfDeleteByCreate;
  
  public DictionaryDaoImpl(j __db) {
    this.__db = __db;
    this.__insertionAdapterOfDictionaryEntry = new e<DictionaryEntry>(__db) {
			@Override
      public String b() {
        // nullif turns an id of 0 into NULL, so an entity with id 0 is inserted with a NULL DI_ID,
        // while id 42 is inserted as 42.
        return "INSERT OR ABORT INTO `TB_DICTIONARY` (`DI_ID`,`DI_KEY`,`CT_CODE1`,`CT_CODE2`,`CT_CODE3`,`DI_USAGE`,`DI_AUTHOR`,`DI_CREATE`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

			@Override
      public void d(f statement, DictionaryEntry entity) {
        // The binds fill placeholders 1 to 8 in column-list order, and each null string is bound
        // as SQL NULL.
        statement.g.bindLong(1, entity.id);
        if (entity.key == null) {
          statement.g.bindNull(2);
        } else {
          statement.g.bindString(2, entity.key);
        }
        if (entity.code1 == null) {
          statement.g.bindNull(3);
        } else {
          statement.g.bindString(3, entity.code1);
        }
        if (entity.code2 == null) {
          statement.g.bindNull(4);
        } else {
          statement.g.bindString(4, entity.code2);
        }
        if (entity.code3 == null) {
          statement.g.bindNull(5);
        } else {
          statement.g.bindString(5, entity.code3);
        }
        statement.g.bindLong(6, entity.usage);
        if (entity.author == null) {
          statement.g.bindNull(7);
        } else {
          statement.g.bindString(7, entity.author);
        }
        statement.g.bindLong(8, entity.createdAt);
      }
    };
    new AtomicBoolean(false);
    this.__updateAdapterOfDictionaryEntry = new d<DictionaryEntry>(__db) {
			@Override
      public String b() {
        return "UPDATE OR ABORT `TB_DICTIONARY` SET `DI_ID` = ?,`DI_KEY` = ?,`CT_CODE1` = ?,`CT_CODE2` = ?,`CT_CODE3` = ?,`DI_USAGE` = ?,`DI_AUTHOR` = ?,`DI_CREATE` = ? WHERE `DI_ID` = ?";
      }

			@Override
      public void d(f statement, DictionaryEntry entity) {
        statement.g.bindLong(1, entity.id);
        if (entity.key == null) {
          statement.g.bindNull(2);
        } else {
          statement.g.bindString(2, entity.key);
        }
        if (entity.code1 == null) {
          statement.g.bindNull(3);
        } else {
          statement.g.bindString(3, entity.code1);
        }
        if (entity.code2 == null) {
          statement.g.bindNull(4);
        } else {
          statement.g.bindString(4, entity.code2);
        }
        if (entity.code3 == null) {
          statement.g.bindNull(5);
        } else {
          statement.g.bindString(5, entity.code3);
        }
        statement.g.bindLong(6, entity.usage);
        if (entity.author == null) {
          statement.g.bindNull(7);
        } else {
          statement.g.bindString(7, entity.author);
        }
        statement.g.bindLong(8, entity.createdAt);
        // The id is bound a second time for the WHERE clause, so the row with that id is matched
        // and its DI_ID is rewritten to the same value.
        statement.g.bindLong(9, entity.id);
      }
    };
    this.__preparedStmtOfDeleteByCode2 = new t(__db) {
			@Override
      public String b() {
        // Removes every row whose CT_CODE2 is equal to the bound value.
        final String _query = "DELETE   FROM TB_DICTIONARY  WHERE CT_CODE2 = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOrphans = new t(__db) {
			@Override
      public String b() {
        // A row is removed only if all three conditions hold: its key starts with A (SQLite LIKE
        // ignores ASCII case, so "apple" matches), CT_CODE1 is exactly six characters, and that
        // code is absent from TB_ACCOUNT.AC_NO. For example, code "123456" with no matching
        // account is deleted, while code "12345" is kept.
        final String _query = "DELETE FROM TB_DICTIONARY  WHERE DI_KEY LIKE 'A%'    AND LENGTH(CT_CODE1) = 6    AND CT_CODE1 NOT IN (SELECT AC_NO FROM TB_ACCOUNT)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCreate = new t(__db) {
			@Override
      public String b() {
        // The comparison is inclusive, so a row whose DI_CREATE equals the bound value is also
        // deleted.
        final String _query = "DELETE   FROM TB_DICTIONARY  WHERE DI_CREATE <= ?";
        return _query;
      }
    };
  }

  /**
   * If the adapter throws, l is skipped and the exception propagates, while g in finally still
   * runs.
   */
  public long insert(final DictionaryEntry entity) {
    __db.b();
    __db.c();
    try {
      final long _result = __insertionAdapterOfDictionaryEntry.g(entity);
      __db.l();
      return _result;
    } finally {
      __db.g();
    }
  }

  public void update(final DictionaryEntry entity) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfDictionaryEntry.e(entity);
      __db.l();
    } finally {
      __db.g();
    }
  }

  /**
   * The whole list runs inside one b/c…l/g bracket, so a failure on any entry skips l for the
   * entire batch.
   */
  public void insertAll(final List<? extends DictionaryEntry> list) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfDictionaryEntry.e(list);
      __db.l();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteByCode2(final String code) {
    __db.b();
    final f _stmt = __preparedStmtOfDeleteByCode2.a();
    // A null code is bound as NULL, and "CT_CODE2 = NULL" is never true in SQL, so null input
    // deletes nothing.
    if (code == null) {
      _stmt.g.bindNull(1);
    } else {
      _stmt.g.bindString(1, code);
    }
    __db.c();
    try {
      _stmt.d();
      __db.l();
    } finally {
      __db.g();
      // The statement is handed back only after g, and inside finally so that a throwing d() still
      // returns it.
      __preparedStmtOfDeleteByCode2.c(_stmt);
    }
  }

  @Override
  public void close() {
    __db.b();
    final f _stmt = __preparedStmtOfDeleteOrphans.a();
    __db.c();
    try {
      _stmt.d();
      __db.l();
    } finally {
      __db.g();
      __preparedStmtOfDeleteOrphans.c(_stmt);
    }
  }

	@Override
	public Object lookupEntry(final String _word,final double _context,kotlin.coroutines.Continuation<? super DictionaryEntry> continuation) {
		final l _wrappedFunction = new l() {
			@Override
			public Object A(final Object p1) {
				// The qualified super reaches the parent's lookupEntry; a plain call would
				// dispatch back to this override and recurse.
				return DictionaryDaoImpl.super.lookupEntry(_word, _context, (kotlin.coroutines.Continuation) p1);
			}
		};
		// Whatever n1 returns is passed straight back to the caller.
		return y1.b.k.j.e.n1(__db, _wrappedFunction, continuation);
	}

	@Override
	public Object recordWord(final String _word,final String _code1,final String _code2,kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
		final l _wrappedFunction = new l() {
			@Override
			public Object A(final Object p1) {
				// As in lookupEntry, the qualified super avoids calling this override again.
				return DictionaryDaoImpl.super.recordWord(_word, _code1, _code2, (kotlin.coroutines.Continuation) p1);
			}
		};
		return y1.b.k.j.e.n1(__db, _wrappedFunction, continuation);
	}

	// Lets DeleteByCodesAction reach the inherited recordWords implementation.
	public static Object callSuperRecordWords(final DictionaryDaoImpl dao,final String code1,final String code2,final String code3,kotlin.coroutines.Continuation continuation) {
		return dao.superRecordWords(code1, code2, code3, continuation);
	}

	/**
	 * A super call can only be made from this class's own instance code, so this private method
	 * does it and the static bridge forwards to it; calling dao.recordWords directly would
	 * dispatch to any override.
	 */
	private Object superRecordWords(final String code1,final String code2,final String code3,kotlin.coroutines.Continuation continuation) {
		return super.recordWords(code1, code2, code3, continuation);
	}
}
