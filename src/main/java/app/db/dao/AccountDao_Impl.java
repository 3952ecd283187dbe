/*
 * Reads and writes rows of the SQLite table TB_ACCOUNT, mapping its 23 listed AC_ columns onto
 * Transaction fields in one fixed order shared by the insert adapter, the update adapter and
 * findAll. The constructor builds each SQL text once, as e, d and t subclasses whose b() returns
 * it, all tied to the one database j. Each method built on a t gets an f from that t's a(), binds
 * parameters by 1-based position, and calls d() between database.c() and database.g(), calling
 * database.l() only once d() has returned. findAll is the only reader; every other method writes.
 */
package app.db.dao;

import android.database.Cursor;

import app.db.model.Transaction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import y1.s.d;
import y1.s.e;
import y1.s.j;
import y1.s.t;
import y1.u.a.f.f;

/**
 * Each overriding write method wraps exactly one statement field, so the columns a method changes
 * are read from that field's SQL rather than from the method's name.
 */
public final class AccountDao_Impl extends DataStore {
  /**
   * The one j that every adapter and statement is built on; every method calls its b() before any
   * statement is used.
   */
  public final j database;

  /**
   * Inserts with INSERT OR ABORT, so a row that breaks a table constraint makes the statement fail
   * instead of replacing the existing row.
   */
  public final e<Transaction> __insertionAdapterOfTransaction;

  /**
   * Rewrites all 23 columns of the row whose AC_ID equals the Transaction's accountId.
   */
  public final d<Transaction> __updateAdapterOfTransaction;

  public final t __updateSortStatement;

  /**
   * Changes the row with a given AC_NO and stamps AC_CREATE with the current time; the 14-argument
   * insert is its only caller here.
   */
  public final t __updateDetailsStatement;

  public final t __deleteByNoStatement;

  public final t __updateAliasByLocaleStatement;

  public final t __updateLocalCurrencyStatement;

  public final t __updateForeignCurrencyStatement;

  public final t __updateLocalByPatternStatement;

  public final t __updateForeignByPatternStatement;

  public final t __updateAllPlaceStatement;

  public final t __updateAllCycleStatement;

  public final t __updateAllSummaryStatement;

  public final t __deleteOldStatement;

  public final t __updateUsageStatement;

  public final t __deleteUnusedStatement;

  /**
   * Like the details update but sets AC_TYPE, AC_AUTHOR and AC_CREATE from the caller instead of
   * touching loan, place, cycle or summary columns.
   */
  public final t __updateAccountStatement;

  public AccountDao_Impl(j database) {
    this.database = database;
    this.__insertionAdapterOfTransaction = new e<Transaction>(database) {
      @Override
      public String b() {
        // nullif(?, 0) turns an accountId of 0 into SQL NULL for AC_ID, while any other value,
        // such as 7, is stored as given; the update adapter has no nullif and binds the id
        // unchanged.
        return "INSERT OR ABORT INTO `TB_ACCOUNT` (`AC_ID`,`AC_ALIAS`,`AC_TYPE`,`AC_NO`,`AC_AMOUNT`,`AC_STATE`,`AC_STATEMENT`,`AC_PAYMENT`,`AC_SORT`,`AC_USAGE`,`AC_AUTHOR`,`AC_CREATE`,`AC_LOCAL`,`AC_FOREIGN`,`AC_PLACE`,`AC_CYCLE`,`AC_SUMMARY`,`AC_LOAN_AMOUNT`,`AC_LOAN_TERM`,`AC_LOAN_RATE`,`AC_LOAN_TYPE`,`AC_LOAN_START`,`AC_LOAN_KEEP`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(f stmt, Transaction value) {
        // Positions 1 to 23 follow the column list in order, and the field names differ from the
        // columns: title goes to AC_ALIAS, note to AC_TYPE, category to AC_NO, zone to AC_AUTHOR,
        // memo to AC_LOCAL, payee to AC_FOREIGN, flags to AC_LOAN_KEEP; findAll reads them back
        // the same way, so the two must change together.
        stmt.g.bindLong(1, value.accountId);
        if (value.title == null) {
          stmt.g.bindNull(2);
        } else {
          stmt.g.bindString(2, value.title);
        }
        if (value.note == null) {
          stmt.g.bindNull(3);
        } else {
          stmt.g.bindString(3, value.note);
        }
        if (value.category == null) {
          stmt.g.bindNull(4);
        } else {
          stmt.g.bindString(4, value.category);
        }
        stmt.g.bindDouble(5, value.amount);
        if (value.currency == null) {
          stmt.g.bindNull(6);
        } else {
          stmt.g.bindString(6, value.currency);
        }
        stmt.g.bindLong(7, value.day);
        stmt.g.bindLong(8, value.month);
        stmt.g.bindLong(9, value.year);
        stmt.g.bindLong(10, value.hour);
        if (value.zone == null) {
          stmt.g.bindNull(11);
        } else {
          stmt.g.bindString(11, value.zone);
        }
        stmt.g.bindLong(12, value.createdAt);
        if (value.memo == null) {
          stmt.g.bindNull(13);
        } else {
          stmt.g.bindString(13, value.memo);
        }
        if (value.payee == null) {
          stmt.g.bindNull(14);
        } else {
          stmt.g.bindString(14, value.payee);
        }
        if (value.tag == null) {
          stmt.g.bindNull(15);
        } else {
          stmt.g.bindString(15, value.tag);
        }
        if (value.source == null) {
          stmt.g.bindNull(16);
        } else {
          stmt.g.bindString(16, value.source);
        }
        stmt.g.bindDouble(17, value.balance);
        stmt.g.bindDouble(18, value.rate);
        stmt.g.bindLong(19, value.kind);
        stmt.g.bindDouble(20, value.fee);
        if (value.status == null) {
          stmt.g.bindNull(21);
        } else {
          stmt.g.bindString(21, value.status);
        }
        stmt.g.bindLong(22, value.sortOrder);
        stmt.g.bindLong(23, value.flags);
      }
    };
    new AtomicBoolean(false);
    this.__updateAdapterOfTransaction = new d<Transaction>(database) {
      @Override
      public String b() {
        // The SET list repeats the insert's 23 columns in the same order, with a 24th placeholder
        // for the WHERE on AC_ID.
        return "UPDATE OR ABORT `TB_ACCOUNT` SET `AC_ID` = ?,`AC_ALIAS` = ?,`AC_TYPE` = ?,`AC_NO` = ?,`AC_AMOUNT` = ?,`AC_STATE` = ?,`AC_STATEMENT` = ?,`AC_PAYMENT` = ?,`AC_SORT` = ?,`AC_USAGE` = ?,`AC_AUTHOR` = ?,`AC_CREATE` = ?,`AC_LOCAL` = ?,`AC_FOREIGN` = ?,`AC_PLACE` = ?,`AC_CYCLE` = ?,`AC_SUMMARY` = ?,`AC_LOAN_AMOUNT` = ?,`AC_LOAN_TERM` = ?,`AC_LOAN_RATE` = ?,`AC_LOAN_TYPE` = ?,`AC_LOAN_START` = ?,`AC_LOAN_KEEP` = ? WHERE `AC_ID` = ?";
      }

      @Override
      public void d(f stmt, Transaction value) {
        stmt.g.bindLong(1, value.accountId);
        if (value.title == null) {
          stmt.g.bindNull(2);
        } else {
          stmt.g.bindString(2, value.title);
        }
        if (value.note == null) {
          stmt.g.bindNull(3);
        } else {
          stmt.g.bindString(3, value.note);
        }
        if (value.category == null) {
          stmt.g.bindNull(4);
        } else {
          stmt.g.bindString(4, value.category);
        }
        stmt.g.bindDouble(5, value.amount);
        if (value.currency == null) {
          stmt.g.bindNull(6);
        } else {
          stmt.g.bindString(6, value.currency);
        }
        stmt.g.bindLong(7, value.day);
        stmt.g.bindLong(8, value.month);
        stmt.g.bindLong(9, value.year);
        stmt.g.bindLong(10, value.hour);
        if (value.zone == null) {
          stmt.g.bindNull(11);
        } else {
          stmt.g.bindString(11, value.zone);
        }
        stmt.g.bindLong(12, value.createdAt);
        if (value.memo == null) {
          stmt.g.bindNull(13);
        } else {
          stmt.g.bindString(13, value.memo);
        }
        if (value.payee == null) {
          stmt.g.bindNull(14);
        } else {
          stmt.g.bindString(14, value.payee);
        }
        if (value.tag == null) {
          stmt.g.bindNull(15);
        } else {
          stmt.g.bindString(15, value.tag);
        }
        if (value.source == null) {
          stmt.g.bindNull(16);
        } else {
          stmt.g.bindString(16, value.source);
        }
        stmt.g.bindDouble(17, value.balance);
        stmt.g.bindDouble(18, value.rate);
        stmt.g.bindLong(19, value.kind);
        stmt.g.bindDouble(20, value.fee);
        if (value.status == null) {
          stmt.g.bindNull(21);
        } else {
          stmt.g.bindString(21, value.status);
        }
        stmt.g.bindLong(22, value.sortOrder);
        stmt.g.bindLong(23, value.flags);
        // The 24th binding repeats accountId for the WHERE clause: a Transaction with accountId 5
        // rewrites the row whose AC_ID is 5 and sets AC_ID to 5 again, so the key does not move
        // through this adapter.
        stmt.g.bindLong(24, value.accountId);
      }
    };
    this.__updateSortStatement = new t(database) {
      @Override
      public String b() {
        // Fragments are appended with no separator, so each must keep its leading spaces; without
        // them tokens such as TB_ACCOUNT and SET would fuse into one word and the SQL would not
        // parse.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE TB_ACCOUNT");
        _stringBuilder.append("    SET AC_SORT = ?");
        _stringBuilder.append("  WHERE AC_NO = ?");
        return _stringBuilder.toString();
      }
    };
    this.__updateDetailsStatement = new t(database) {
      @Override
      public String b() {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE TB_ACCOUNT");
        _stringBuilder.append("    SET AC_ALIAS = ?");
        _stringBuilder.append("      , AC_AMOUNT = ?");
        _stringBuilder.append("      , AC_STATEMENT = ?");
        _stringBuilder.append("      , AC_PAYMENT = ?");
        _stringBuilder.append("     , AC_PLACE = ?");
        _stringBuilder.append("     , AC_CYCLE = ?");
        _stringBuilder.append("     , AC_SUMMARY = ?");
        _stringBuilder.append("     , AC_LOAN_AMOUNT = ?");
        _stringBuilder.append("     , AC_LOAN_TERM = ?");
        _stringBuilder.append("     , AC_LOAN_RATE = ?");
        _stringBuilder.append("     , AC_LOAN_TYPE = ?");
        _stringBuilder.append("     , AC_LOAN_START = ?");
        _stringBuilder.append("     , AC_LOAN_KEEP = ?");
        // STRFTIME('%s', 'now') gives the Unix time in seconds as text, and the literal 000
        // appended in the format makes it milliseconds: 12345 seconds becomes '12345000', cast to
        // the integer 12345000.
        _stringBuilder.append("     , AC_CREATE = CAST(STRFTIME('%s000', 'now') AS INT)");
        // The WHERE key is bound last, as the 14th parameter; AC_NO = NULL is never true, so a
        // null key updates nothing.
        _stringBuilder.append("  WHERE AC_NO = ?");
        return _stringBuilder.toString();
      }
    };
    this.__deleteByNoStatement = new t(database) {
      @Override
      public String b() {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM TB_ACCOUNT");
        _stringBuilder.append("  WHERE AC_NO = ?");
        return _stringBuilder.toString();
      }
    };
    this.__updateAliasByLocaleStatement = new t(database) {
      @Override
      public String b() {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE TB_ACCOUNT");
        // Every WHEN compares against the same locale, which is why the caller binds one value
        // into all 17 slots; this first branch covers three locales with a single IN test.
        _stringBuilder.append("    SET AC_ALIAS = CASE WHEN ? IN ('zh-TW', 'zh-CN', 'ja-JP') THEN '現金'");
        _stringBuilder.append("                        WHEN ? = 'ar-SA' THEN 'نقد'");
        _stringBuilder.append("                        WHEN ? = 'bn-IN' THEN 'নগদ'");
        _stringBuilder.append("                        WHEN ? = 'de-DE' THEN 'Bargeld'");
        _stringBuilder.append("                        WHEN ? = 'es-ES' THEN 'Efectivo'");
        _stringBuilder.append("                        WHEN ? = 'fr-FR' THEN 'Espèces'");
        _stringBuilder.append("                        WHEN ? = 'fil-PH' THEN 'Pera'");
        _stringBuilder.append("                        WHEN ? = 'hi-IN' THEN 'नकद'");
        _stringBuilder.append("                        WHEN ? = 'id-ID' THEN 'Tunai'");
        _stringBuilder.append("                        WHEN ? = 'it-IT' THEN 'Contanti'");
        _stringBuilder.append("                        WHEN ? = 'ko-KR' THEN '현금'");
        _stringBuilder.append("                        WHEN ? = 'ms-MY' THEN 'Tunai'");
        _stringBuilder.append("                        WHEN ? = 'pt-PT' THEN 'Dinheiro'");
        _stringBuilder.append("                        WHEN ? = 'th-TH' THEN 'เงินสด'");
        _stringBuilder.append("                        WHEN ? = 'vi-VN' THEN 'Tiền mặt'");
        _stringBuilder.append("                        WHEN ? = 'ru-RU' THEN 'Наличные'");
        _stringBuilder.append("                        WHEN ? = 'uk-UA' THEN 'Готівкою'");
        // A locale outside the list, or a NULL one, since every comparison with NULL is unknown,
        // falls through to 'Cash': 'de-DE' gives 'Bargeld', 'en-US' gives 'Cash'.
        _stringBuilder.append("                   ELSE 'Cash' END");
        // Only rows whose AC_CREATE is still 0 change, so a row stamped by the details update, or
        // given a nonzero created by modify, keeps its alias.
        _stringBuilder.append("  WHERE AC_CREATE = 0");
        // A prefix of 'AB' matches AC_NO 'AB001'; a NULL prefix makes the concatenation NULL and
        // matches no row.
        _stringBuilder.append("    AND AC_NO = ? || '001'");
        return _stringBuilder.toString();
      }
    };
    this.__updateLocalCurrencyStatement = new t(database) {
      @Override
      public String b() {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE TB_ACCOUNT");
        // The subquery yields the CU_CODE of a TB_CURRENCY row with CU_STATE = 'M'; with no such
        // row it yields NULL and the column stays NULL, and with several rows SQLite uses the
        // first one it finds.
        _stringBuilder.append("    SET AC_LOCAL = (SELECT CU_CODE FROM TB_CURRENCY WHERE CU_STATE = 'M')");
        // Only NULL values are filled, so a currency already set is never overwritten and a second
        // run changes nothing new.
        _stringBuilder.append("  WHERE AC_LOCAL IS NULL");
        return _stringBuilder.toString();
      }
    };
    this.__updateForeignCurrencyStatement = new t(database) {
      @Override
      public String b() {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE TB_ACCOUNT");
        _stringBuilder.append("    SET AC_FOREIGN = (SELECT CU_CODE FROM TB_CURRENCY WHERE CU_STATE = 'M')");
        // Same fill as for AC_LOCAL, applied to AC_FOREIGN where it is NULL.
        _stringBuilder.append("  WHERE AC_FOREIGN IS NULL");
        return _stringBuilder.toString();
      }
    };
    this.__updateLocalByPatternStatement = new t(database) {
      @Override
      public String b() {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE TB_ACCOUNT");
        _stringBuilder.append("    SET AC_LOCAL = ?");
        // The second parameter is a LIKE pattern, not an exact key: 'AB%' reaches every AC_NO
        // starting with AB, and a value without wildcards matches only that AC_NO, ignoring ASCII
        // case as SQLite's LIKE does by default.
        _stringBuilder.append("  WHERE AC_NO LIKE ?");
        return _stringBuilder.toString();
      }
    };
    this.__updateForeignByPatternStatement = new t(database) {
      @Override
      public String b() {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE TB_ACCOUNT");
        _stringBuilder.append("    SET AC_FOREIGN = ?");
        _stringBuilder.append("  WHERE AC_NO LIKE ?");
        return _stringBuilder.toString();
      }
    };
    this.__updateAllPlaceStatement = new t(database) {
      @Override
      public String b() {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE TB_ACCOUNT");
        _stringBuilder.append("    SET AC_PLACE = 'R'");
        // Only the four AC_TYPE codes listed change, and every one of their rows is overwritten
        // with 'R'; the cycle and summary statements below use the same filter.
        _stringBuilder.append("  WHERE AC_TYPE IN ('AC', 'AB', 'ACC', 'AIC')");
        return _stringBuilder.toString();
      }
    };
    this.__updateAllCycleStatement = new t(database) {
      @Override
      public String b() {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE TB_ACCOUNT");
        _stringBuilder.append("    SET AC_CYCLE = 'CO'");
        _stringBuilder.append("  WHERE AC_TYPE IN ('AC', 'AB', 'ACC', 'AIC')");
        return _stringBuilder.toString();
      }
    };
    this.__updateAllSummaryStatement = new t(database) {
      @Override
      public String b() {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE TB_ACCOUNT");
        _stringBuilder.append("    SET AC_SUMMARY = 1.0");
        _stringBuilder.append("  WHERE AC_TYPE IN ('AC', 'AB', 'ACC', 'AIC')");
        return _stringBuilder.toString();
      }
    };
    this.__deleteOldStatement = new t(database) {
      @Override
      public String b() {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE");
        _stringBuilder.append("   FROM TB_ACCOUNT");
        _stringBuilder.append("  WHERE AC_CREATE <= ?");
        _stringBuilder.append("    AND AC_AUTHOR LIKE ?");
        return _stringBuilder.toString();
      }
    };
    this.__updateUsageStatement = new t(database) {
      @Override
      public String b() {
        final StringBuilder _stringBuilder = new StringBuilder();
        // TT_AC counts, per account number, the rows naming it as EX_FROM in TB_EXPENSES, IN_TO in
        // TB_INCOME, and TR_FROM or TR_TO in TB_TRANSFER, then sums those counts into one AC_USAGE
        // per AC_NO.
        _stringBuilder.append("WITH TT_AC");
        _stringBuilder.append("     AS (");
        _stringBuilder.append("  SELECT AC_NO,");
        _stringBuilder.append("                  SUM(AC_USAGE) AC_USAGE");
        _stringBuilder.append("             FROM (");
        _stringBuilder.append("  SELECT EX_FROM AC_NO,");
        _stringBuilder.append("                            COUNT(1) AC_USAGE");
        _stringBuilder.append("                       FROM TB_EXPENSES");
        _stringBuilder.append("                   GROUP BY EX_FROM");
        // UNION ALL keeps equal rows from different branches; plain UNION would merge two branches
        // that both give ('A1', 2) into one row and undercount A1.
        _stringBuilder.append("                   UNION ALL");
        _stringBuilder.append("                     SELECT IN_TO,");
        _stringBuilder.append("                            COUNT(1)");
        _stringBuilder.append("                       FROM TB_INCOME");
        _stringBuilder.append("                   GROUP BY IN_TO");
        _stringBuilder.append("                   UNION ALL");
        _stringBuilder.append("                     SELECT TR_FROM,");
        _stringBuilder.append("                            COUNT(1)");
        _stringBuilder.append("                        FROM TB_TRANSFER");
        _stringBuilder.append("                   GROUP BY TR_FROM");
        _stringBuilder.append("                   UNION ALL");
        _stringBuilder.append("                     SELECT TR_TO,");
        _stringBuilder.append("                            COUNT(1)");
        _stringBuilder.append("                       FROM TB_TRANSFER");
        _stringBuilder.append("                   GROUP BY TR_TO)");
        // Account A1 with 2 expenses, 1 income, 3 outgoing and 1 incoming transfers gets 2 + 1 + 3
        // + 1 = 7; a transfer from A1 to A1 counts twice, once per side.
        _stringBuilder.append("          GROUP BY AC_NO)");
        _stringBuilder.append(" UPDATE TB_ACCOUNT");
        _stringBuilder.append("    SET AC_USAGE = (SELECT AC_USAGE");
        _stringBuilder.append("                      FROM TT_AC");
        _stringBuilder.append("                     WHERE AC_NO = TB_ACCOUNT.AC_NO)");
        // Accounts named in none of the three tables are absent from TT_AC, and this WHERE leaves
        // their AC_USAGE as it was; without it the subquery would set them to NULL.
        _stringBuilder.append("  WHERE AC_NO IN (SELECT AC_NO FROM TT_AC)");
        return _stringBuilder.toString();
      }
    };
    this.__deleteUnusedStatement = new t(database) {
      @Override
      public String b() {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE");
        _stringBuilder.append("   FROM TB_ACCOUNT");
        _stringBuilder.append("  WHERE AC_CREATE <= ?");
        _stringBuilder.append("    AND AC_AUTHOR LIKE ?");
        // AC_USAGE <= 0 is not true for NULL, so a row whose usage was never set survives; since
        // the usage update skips unreferenced accounts, a count stored earlier stays until
        // something sets it to 0.
        _stringBuilder.append("    AND AC_USAGE <= 0");
        return _stringBuilder.toString();
      }
    };
    this.__updateAccountStatement = new t(database) {
      @Override
      public String b() {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE TB_ACCOUNT");
        _stringBuilder.append("    SET AC_ALIAS = ?");
        _stringBuilder.append("      , AC_TYPE = ?");
        _stringBuilder.append("      , AC_AMOUNT = ?");
        _stringBuilder.append("      , AC_STATEMENT = ?");
        _stringBuilder.append("      , AC_PAYMENT = ?");
        _stringBuilder.append("      , AC_AUTHOR = ?");
        // AC_CREATE takes the caller's value, unlike the details update, which stamps the current
        // time; passing 0 lets updateAliasByLocale match the row again.
        _stringBuilder.append("      , AC_CREATE = ?");
        _stringBuilder.append("  WHERE AC_NO = ?");
        return _stringBuilder.toString();
      }
    };
  }

  public long insertAndReturnId(final Object model) {
    final Transaction value = (Transaction) model;
    // The cast throws ClassCastException for anything other than a Transaction, before
    // database.b() is reached.
    database.b();
    database.c();
    try {
      // The value from g(value) is returned only after database.l(); if g throws, l() is skipped
      // and database.g() in finally still runs.
      long _result = __insertionAdapterOfTransaction.g(value);
      database.l();
      return  _result;
    } finally {
      database.g();
    }
  }

  public void insert(final List<? extends Transaction> list) {
    database.b();
    database.c();
    try {
      // The whole list goes through one c(), l(), g() bracket rather than one per row; an empty
      // list still opens and closes it.
      __insertionAdapterOfTransaction.e(list);
      database.l();
    } finally {
      database.g();
    }
  }

  @Override
  public void insert(final String oldAccountNo, final String accountAlias,
      final double accountAmount, final int accountStatement, final int accountPayment,
      final String accountPlace, final String accountCycle, final double accountSummary,
      final double accountLoanAmount, final int accountLoanTerm, final double accountLoanRate,
      final String accountLoanType, final int accountLoanStart, final int accountLoanKeep) {
    // This runs the details UPDATE, so an AC_NO with no row changes nothing and adds no row; the
    // first argument, oldAccountNo, is the WHERE key and binds last at 14, while the other 13 fill
    // SET positions 1 to 13 in parameter order.
    database.b();
    final f _stmt = __updateDetailsStatement.a();
    if (accountAlias == null) {
      _stmt.g.bindNull(1);
    } else {
      _stmt.g.bindString(1, accountAlias);
    }
    _stmt.g.bindDouble(2, accountAmount);
    _stmt.g.bindLong(3, accountStatement);
    _stmt.g.bindLong(4, accountPayment);
    if (accountPlace == null) {
      _stmt.g.bindNull(5);
    } else {
      _stmt.g.bindString(5, accountPlace);
    }
    if (accountCycle == null) {
      _stmt.g.bindNull(6);
    } else {
      _stmt.g.bindString(6, accountCycle);
    }
    _stmt.g.bindDouble(7, accountSummary);
    _stmt.g.bindDouble(8, accountLoanAmount);
    _stmt.g.bindLong(9, accountLoanTerm);
    _stmt.g.bindDouble(10, accountLoanRate);
    if (accountLoanType == null) {
      _stmt.g.bindNull(11);
    } else {
      _stmt.g.bindString(11, accountLoanType);
    }
    _stmt.g.bindLong(12, accountLoanStart);
    _stmt.g.bindLong(13, accountLoanKeep);
    if (oldAccountNo == null) {
      _stmt.g.bindNull(14);
    } else {
      _stmt.g.bindString(14, oldAccountNo);
    }
    database.c();
    try {
      _stmt.d();
      database.l();
    } finally {
      database.g();
      // Release the shared statement so it can be reused
      t _stmtRef = __updateDetailsStatement;
      // The flag a is cleared only when _stmt is the very object held in c, compared by reference
      // with ==; any other f leaves a as it was.
      if (_stmt == _stmtRef.c) {
        _stmtRef.a.set(false);
      }
    }
  }

  @Override
  public void deleteByKey(final String accountNo) {
    database.b();
    final f _stmt = __deleteByNoStatement.a();
    // A null accountNo binds NULL and AC_NO = NULL is never true, so nothing is deleted; a key
    // with no row also deletes nothing without an error.
    if (accountNo == null) {
      _stmt.g.bindNull(1);
    } else {
      _stmt.g.bindString(1, accountNo);
    }
    database.c();
    try {
      _stmt.d();
      database.l();
    } finally {
      database.g();
      // Release the shared statement so it can be reused
      t _stmtRef = __deleteByNoStatement;
      if (_stmt == _stmtRef.c) {
        _stmtRef.a.set(false);
      }
    }
  }

  /**
   * Names the cash account (AC_NO prefix || '001', still AC_CREATE = 0) for locale: the locale binds
   * every CASE slot (1 to 17), the prefix the 18th.
   */
  @Override
  public void updateAliasByLocale(final String locale, final String prefix) {
    database.b();
    final f _stmt = __updateAliasByLocaleStatement.a();
    // One loop fills all 17 CASE slots with the same locale; adding or removing a WHEN branch in
    // the SQL means changing both this bound of 17 and the prefix position 18.
    for (int _argIndex = 1; _argIndex <= 17; _argIndex++) {
      if (locale == null) {
        _stmt.g.bindNull(_argIndex);
      } else {
        _stmt.g.bindString(_argIndex, locale);
      }
    }
    if (prefix == null) {
      _stmt.g.bindNull(18);
    } else {
      _stmt.g.bindString(18, prefix);
    }
    database.c();
    try {
      _stmt.d();
      database.l();
    } finally {
      database.g();
      // Release the shared statement so it can be reused
      t _stmtRef = __updateAliasByLocaleStatement;
      if (_stmt == _stmtRef.c) {
        _stmtRef.a.set(false);
      }
    }
  }

  @Override
  public void clearAll() {
    database.b();
    // Fills every NULL AC_LOCAL from the 'M' currency row; nothing is bound because that statement
    // has no parameters.
    final f _stmt = __updateLocalCurrencyStatement.a();
    database.c();
    try {
      _stmt.d();
      database.l();
    } finally {
      database.g();
      // Release the shared statement so it can be reused
      t _stmtRef = __updateLocalCurrencyStatement;
      if (_stmt == _stmtRef.c) {
        _stmtRef.a.set(false);
      }
    }
  }

  @Override
  public void open() {
    database.b();
    // Same as clearAll but fills AC_FOREIGN, again with no parameters.
    final f _stmt = __updateForeignCurrencyStatement.a();
    database.c();
    try {
      _stmt.d();
      database.l();
    } finally {
      database.g();
      // Release the shared statement so it can be reused
      t _stmtRef = __updateForeignCurrencyStatement;
      if (_stmt == _stmtRef.c) {
        _stmtRef.a.set(false);
      }
    }
  }

  @Override
  public void update(final String oldCurrencyValue, final String currencyValue) {
    database.b();
    // Argument order and binding order are swapped: currencyValue, the second argument, becomes
    // the new AC_LOCAL at position 1, and oldCurrencyValue, the first, is the LIKE pattern at
    // position 2; update("AB%", "X") sets AC_LOCAL to X on every account whose number starts with
    // AB.
    final f _stmt = __updateLocalByPatternStatement.a();
    if (currencyValue == null) {
      _stmt.g.bindNull(1);
    } else {
      _stmt.g.bindString(1, currencyValue);
    }
    if (oldCurrencyValue == null) {
      _stmt.g.bindNull(2);
    } else {
      _stmt.g.bindString(2, oldCurrencyValue);
    }
    database.c();
    try {
      _stmt.d();
      database.l();
    } finally {
      database.g();
      // Release the shared statement so it can be reused
      t _stmtRef = __updateLocalByPatternStatement;
      if (_stmt == _stmtRef.c) {
        _stmtRef.a.set(false);
      }
    }
  }

  @Override
  public void rename(final String oldCurrencyValue, final String currencyValue) {
    database.b();
    // Same swap as update, but the new value goes to AC_FOREIGN; a null pattern matches no row,
    // while a null currencyValue writes NULL into every matching row.
    final f _stmt = __updateForeignByPatternStatement.a();
    if (currencyValue == null) {
      _stmt.g.bindNull(1);
    } else {
      _stmt.g.bindString(1, currencyValue);
    }
    if (oldCurrencyValue == null) {
      _stmt.g.bindNull(2);
    } else {
      _stmt.g.bindString(2, oldCurrencyValue);
    }
    database.c();
    try {
      _stmt.d();
      database.l();
    } finally {
      database.g();
      // Release the shared statement so it can be reused
      t _stmtRef = __updateForeignByPatternStatement;
      if (_stmt == _stmtRef.c) {
        _stmtRef.a.set(false);
      }
    }
  }

  @Override
  public void close() {
    database.b();
    // Sets AC_PLACE to 'R' on every row of the four listed AC_TYPE codes, with no parameters.
    final f _stmt = __updateAllPlaceStatement.a();
    database.c();
    try {
      _stmt.d();
      database.l();
    } finally {
      database.g();
      // Release the shared statement so it can be reused
      t _stmtRef = __updateAllPlaceStatement;
      if (_stmt == _stmtRef.c) {
        _stmtRef.a.set(false);
      }
    }
  }

  @Override
  public void beginTransaction() {
    database.b();
    // Sets AC_CYCLE to 'CO' on the same four account types; it is one UPDATE finished within this
    // call, like every other write here.
    final f _stmt = __updateAllCycleStatement.a();
    database.c();
    try {
      _stmt.d();
      database.l();
    } finally {
      database.g();
      // Release the shared statement so it can be reused
      t _stmtRef = __updateAllCycleStatement;
      if (_stmt == _stmtRef.c) {
        _stmtRef.a.set(false);
      }
    }
  }

  @Override
  public void commitTransaction() {
    database.b();
    // Sets AC_SUMMARY to 1.0 on the same four account types, again as one UPDATE within this call.
    final f _stmt = __updateAllSummaryStatement.a();
    database.c();
    try {
      _stmt.d();
      database.l();
    } finally {
      database.g();
      // Release the shared statement so it can be reused
      t _stmtRef = __updateAllSummaryStatement;
      if (_stmt == _stmtRef.c) {
        _stmtRef.a.set(false);
      }
    }
  }

  @Override
  public List<Transaction> findAll(final String oldAccountNo) {
    // Matches AC_NO exactly and returns one Transaction per matching row; a null oldAccountNo
    // binds NULL and yields an empty list.
    final String _sql = "  SELECT *"
            + "     FROM TB_ACCOUNT"
            + "    WHERE AC_NO = ?";
    final y1.s.r _statement = y1.s.r.f(_sql, 1);
    int _argIndex = 1;
    if (oldAccountNo == null) {
      _statement.n(_argIndex);
    } else {
      _statement.o(_argIndex, oldAccountNo);
    }
    database.b();
    final Cursor _cursor = y1.s.x.b.b(database, _statement, false, null);
    try {
      // Each column fills the field the insert adapter reads it from: AC_ALIAS into title, AC_TYPE
      // into note, AC_NO into category, AC_AUTHOR into zone, AC_LOCAL into memo, AC_FOREIGN into
      // payee, AC_LOAN_KEEP into flags.
      final int _cursorIndexOfAccountId = y1.b.k.j.e.e0(_cursor, "AC_ID");
      final int _cursorIndexOfTitle = y1.b.k.j.e.e0(_cursor, "AC_ALIAS");
      final int _cursorIndexOfNote = y1.b.k.j.e.e0(_cursor, "AC_TYPE");
      final int _cursorIndexOfCategory = y1.b.k.j.e.e0(_cursor, "AC_NO");
      final int _cursorIndexOfAmount = y1.b.k.j.e.e0(_cursor, "AC_AMOUNT");
      final int _cursorIndexOfCurrency = y1.b.k.j.e.e0(_cursor, "AC_STATE");
      final int _cursorIndexOfDay = y1.b.k.j.e.e0(_cursor, "AC_STATEMENT");
      final int _cursorIndexOfMonth = y1.b.k.j.e.e0(_cursor, "AC_PAYMENT");
      final int _cursorIndexOfYear = y1.b.k.j.e.e0(_cursor, "AC_SORT");
      final int _cursorIndexOfHour = y1.b.k.j.e.e0(_cursor, "AC_USAGE");
      final int _cursorIndexOfZone = y1.b.k.j.e.e0(_cursor, "AC_AUTHOR");
      final int _cursorIndexOfCreatedAt = y1.b.k.j.e.e0(_cursor, "AC_CREATE");
      final int _cursorIndexOfMemo = y1.b.k.j.e.e0(_cursor, "AC_LOCAL");
      final int _cursorIndexOfPayee = y1.b.k.j.e.e0(_cursor, "AC_FOREIGN");
      final int _cursorIndexOfTag = y1.b.k.j.e.e0(_cursor, "AC_PLACE");
      final int _cursorIndexOfSource = y1.b.k.j.e.e0(_cursor, "AC_CYCLE");
      final int _cursorIndexOfBalance = y1.b.k.j.e.e0(_cursor, "AC_SUMMARY");
      final int _cursorIndexOfRate = y1.b.k.j.e.e0(_cursor, "AC_LOAN_AMOUNT");
      final int _cursorIndexOfKind = y1.b.k.j.e.e0(_cursor, "AC_LOAN_TERM");
      final int _cursorIndexOfFee = y1.b.k.j.e.e0(_cursor, "AC_LOAN_RATE");
      final int _cursorIndexOfStatus = y1.b.k.j.e.e0(_cursor, "AC_LOAN_TYPE");
      final int _cursorIndexOfSortOrder = y1.b.k.j.e.e0(_cursor, "AC_LOAN_START");
      final int _cursorIndexOfFlags = y1.b.k.j.e.e0(_cursor, "AC_LOAN_KEEP");
      // The list is presized to the cursor's row count and filled in cursor order, one new
      // Transaction per row.
      final List<Transaction> _result = new ArrayList<Transaction>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Transaction _item;
        _item = new Transaction();
        final int _tmpAccountId;
        _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
        _item.accountId = _tmpAccountId;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.title = _tmpTitle;
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.note = _tmpNote;
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.category = _tmpCategory;
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.amount = _tmpAmount;
        final String _tmpCurrency;
        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        _item.currency = _tmpCurrency;
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        _item.day = _tmpDay;
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        _item.month = _tmpMonth;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        _item.year = _tmpYear;
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        _item.hour = _tmpHour;
        final String _tmpZone;
        _tmpZone = _cursor.getString(_cursorIndexOfZone);
        _item.zone = _tmpZone;
        final long _tmpCreatedAt;
        // AC_CREATE is read with getLong: a millisecond stamp from STRFTIME('%s000') passes the
        // int limit of 2147483647 once the seconds part passes 2147483.
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.createdAt = _tmpCreatedAt;
        final String _tmpMemo;
        _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
        _item.memo = _tmpMemo;
        final String _tmpPayee;
        _tmpPayee = _cursor.getString(_cursorIndexOfPayee);
        _item.payee = _tmpPayee;
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _item.tag = _tmpTag;
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.source = _tmpSource;
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item.balance = _tmpBalance;
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.rate = _tmpRate;
        final int _tmpKind;
        _tmpKind = _cursor.getInt(_cursorIndexOfKind);
        _item.kind = _tmpKind;
        final double _tmpFee;
        _tmpFee = _cursor.getDouble(_cursorIndexOfFee);
        _item.fee = _tmpFee;
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.status = _tmpStatus;
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _item.sortOrder = _tmpSortOrder;
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        _item.flags = _tmpFlags;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor close and _statement.p() sit in finally, so they run even when mapping a
      // row throws.
      _cursor.close();
      _statement.p();
    }
  }

  @Override
  public void updateUsage() {
    database.b();
    // Recomputes AC_USAGE from the current rows of TB_EXPENSES, TB_INCOME and TB_TRANSFER in one
    // statement; deleteUnused reads AC_USAGE, so its result depends on whether this ran after the
    // last change to those tables.
    final f _stmt = __updateUsageStatement.a();
    database.c();
    try {
      _stmt.d();
      database.l();
    } finally {
      database.g();
      // Release the shared statement so it can be reused
      t _stmtRef = __updateUsageStatement;
      if (_stmt == _stmtRef.c) {
        _stmtRef.a.set(false);
      }
    }
  }

  @Override
  public void deleteUnused(final long created, final String author) {
    database.b();
    // created is the inclusive upper bound on AC_CREATE and author the LIKE pattern on AC_AUTHOR:
    // created 1000 with author '%' deletes rows stamped at or before 1000 whose AC_AUTHOR is not
    // NULL and whose usage is 0 or less; a null author matches nothing.
    final f _stmt = __deleteUnusedStatement.a();
    _stmt.g.bindLong(1, created);
    if (author == null) {
      _stmt.g.bindNull(2);
    } else {
      _stmt.g.bindString(2, author);
    }
    database.c();
    try {
      _stmt.d();
      database.l();
    } finally {
      database.g();
      // Release the shared statement so it can be reused
      t _stmtRef = __deleteUnusedStatement;
      if (_stmt == _stmtRef.c) {
        _stmtRef.a.set(false);
      }
    }
  }

  /** accountNo is the last argument and the 8th SQL parameter, the WHERE key on AC_NO. */
  @Override
  public void modify(final String alias, final String type, final double amount,
      final int statement, final int payment, final String author, final long created,
      final String accountNo) {
    database.b();
    // Positions 1 to 7 follow the parameter list and fill the SET columns in order; loan, place,
    // cycle and summary columns keep their values.
    final f _stmt = __updateAccountStatement.a();
    if (alias == null) {
      _stmt.g.bindNull(1);
    } else {
      _stmt.g.bindString(1, alias);
    }
    if (type == null) {
      _stmt.g.bindNull(2);
    } else {
      _stmt.g.bindString(2, type);
    }
    _stmt.g.bindDouble(3, amount);
    _stmt.g.bindLong(4, statement);
    _stmt.g.bindLong(5, payment);
    if (author == null) {
      _stmt.g.bindNull(6);
    } else {
      _stmt.g.bindString(6, author);
    }
    _stmt.g.bindLong(7, created);
    if (accountNo == null) {
      _stmt.g.bindNull(8);
    } else {
      _stmt.g.bindString(8, accountNo);
    }
    database.c();
    try {
      _stmt.d();
      database.l();
    } finally {
      database.g();
      // Release the shared statement so it can be reused
      t _stmtRef = __updateAccountStatement;
      if (_stmt == _stmtRef.c) {
        _stmtRef.a.set(false);
      }
    }
  }
}
