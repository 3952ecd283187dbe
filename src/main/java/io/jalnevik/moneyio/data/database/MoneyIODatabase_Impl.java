/*
 * Creates and checks a SQLite schema of seventeen tables through Room, and gives out one shared
 * implementation object for each data-access interface the database exposes. createOpenHelper
 * builds a RoomOpenHelper whose delegate holds the create, drop, open, migrate and validate hooks,
 * and Room calls those hooks as it opens the file. onValidateSchema compares every live table
 * against the column, index and foreign-key layout this class expects. createInvalidationTracker
 * registers the same table names so observers hear about writes, and clearAllTables empties all of
 * them inside one transaction. Each accessor builds its implementation on the first call, caches
 * it in a volatile field, and returns that same instance on every later call.
 */
package io.jalnevik.moneyio.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.db.dao.InvoiceHeadDaoBase;
import app.db.dao.AccountDao_Impl;
import app.db.dao.BookDao;
import app.db.dao.BookDao_Impl;
import app.db.dao.CategoryDao;
import app.db.dao.CategoryDaoImpl;
import app.db.dao.CategoryTierDao;
import app.db.dao.CategoryTierQueries;
import app.db.dao.CurrencyDaoImpl;
import app.db.dao.DaoMutations;
import app.db.dao.DataStore;
import app.db.dao.DictionaryDao;
import app.db.dao.DictionaryDao2;
import app.db.dao.DictionaryDaoImpl;
import app.db.dao.ExpenseDaoImpl;
import app.db.dao.IncomeDaoImpl;
import app.db.dao.IncomeQueryDao;
import app.db.dao.InvoiceCarrierDao;
import app.db.dao.InvoiceCarrierDaoImpl;
import app.db.dao.InvoiceHeadDao;
import app.db.dao.InvoiceItemDaoBase;
import app.db.dao.InvoicePrizeDao;
import app.db.dao.ParameterDao;
import app.db.dao.ParameterDao_Impl;
import app.db.dao.TransferDaoImpl;
import app.db.dao.TransferSummaryDao;
import app.db.query.CategoryTierQueryImpl;
import app.db.query.CurrencyPairDao;
import app.db.query.CurrencyPairQueries;
import app.db.query.DatabaseRef;
import app.db.query.InvoiceDao;
import app.db.query.InvoiceQueryContract;
import app.db.query.LedgerQueryDao;
import app.db.query.CategoryTierDaoImpl;
import app.db.query.RecordSink;
import app.db.query.RecordSource;
import app.db.query.ReportDao;

/**
 * Concrete Room database for MoneyIODatabase. It supplies the open helper, the invalidation
 * tracker, table clearing and the cached accessors. mCallbacks, mDatabase, the transaction methods
 * and getOpenHelper are inherited from the Room base class and are used directly below.
 */
public final class MoneyIODatabase_Impl extends MoneyIODatabase {
  /**
   * Cache behind currencyDao(). It stays null until the first call. It is volatile so that a value
   * written inside the lock is seen by the unlocked fast-path read on other threads.
   */
  public volatile CategoryTierQueries _currencyDao;

  /**
   * Cache behind dictionaryDao(). It is written once under the lock and read without the lock
   * afterwards.
   */
  public volatile DictionaryDao _dictionaryDao;

  /**
   * Cache behind expenseDao(). It follows the same null-until-first-call rule as the other cached
   * accessor fields.
   */
  public volatile DictionaryDao2 _expenseDao;

  /**
   * Cache behind incomeQueryDao(). It holds the first instance built and is never reassigned once
   * non-null.
   */
  public volatile IncomeQueryDao _incomeQueryDao;

  /**
   * Cache behind invoiceCarrierDao(). It is filled on first demand under the database monitor.
   */
  public volatile InvoiceCarrierDao _invoiceCarrierDao;

  /**
   * Cache behind invoiceHeadDao(). Its declared type is the base type, so callers only see the
   * InvoiceHeadDaoBase view of the object.
   */
  public volatile InvoiceHeadDaoBase _invoiceHeadDao;

  /**
   * Cache behind invoiceItemDao(). It is typed by the base interface and filled with whatever
   * object that accessor constructs.
   */
  public volatile InvoiceItemDaoBase _invoiceItemDao;

  /**
   * Cache behind daoMutations(). It stays null until that accessor runs for the first time.
   */
  public volatile DaoMutations _daoMutations;

  /**
   * Cache behind currencyPairQueries(). It holds one shared instance for the lifetime of this
   * database object.
   */
  public volatile CurrencyPairQueries _currencyPairQueries;

  /**
   * Cache behind invoiceDao(). It is written only inside synchronized(this).
   */
  public volatile InvoiceDao _invoiceDao;

  /**
   * Cache behind ledgerQueryDao(). It is filled lazily like the other accessor caches.
   */
  public volatile LedgerQueryDao _ledgerQueryDao;

  /**
   * Cache behind queryBase(). The type is fully qualified because a different AccountDao-named
   * class is imported from app.db.dao.
   */
  public volatile app.db.query.AccountDao _queryBase;

  /**
   * Cache behind tbInvoiceItemDao(). It is fully qualified to keep it apart from the
   * InvoiceItemDaoBase interface imported above.
   */
  public volatile app.db.dao.InvoiceItemDao _tbInvoiceItemDao;

  /**
   * Cache behind parameterDao(). It stays null until the first request.
   */
  public volatile ParameterDao _parameterDao;

  /**
   * Cache behind reportDao(). invoiceQueryContract() also hands out this instance, so both
   * accessors return one object.
   */
  public volatile ReportDao _reportDao;

  /**
   * Cache behind dataStore(). It is filled with the object that accessor constructs on first use.
   */
  public volatile DataStore _dataStore;

  /**
   * Cache behind bookDao(). It is created once and then shared.
   */
  public volatile BookDao _bookDao;

  /**
   * Cache behind categoryDao(). It is built lazily under the lock.
   */
  public volatile CategoryDao _categoryDao;

  /**
   * Cache behind categoryTierDao(). transferSummaryDao() returns this same cached instance instead
   * of keeping a field of its own.
   */
  public volatile CategoryTierDao _categoryTierDao;

  /**
   * Cache behind categoryTierQueries(). It is fully qualified because another CategoryTierQueries
   * type is imported and used for _currencyDao.
   */
  public volatile app.db.query.CategoryTierQueries _categoryTierQueries;

  /**
   * Cache behind recordSink(). It stays null until the first call.
   */
  public volatile RecordSink _recordSink;

  /**
   * Cache behind recordSource(). It is filled once and reused.
   */
  public volatile RecordSource _recordSource;

  /**
   * Room calls this once while the database is being built. The helper it returns is what later
   * getOpenHelper() calls give back, and every hook of the delegate below runs through it.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper becomes the SQLite open callback. The delegate reports schema version 24,
    // which Room compares with the version stored in the file to choose between creating the
    // tables, migrating them or simply opening the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(24) {
      // Runs only when the file has no schema yet. Every statement uses IF NOT EXISTS, so running
      // it against a partly created file skips the objects that already exist instead of failing.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // TB_ACCOUNT uses an autoincrement integer key. Its summary and loan columns are NOT NULL
        // with DEFAULT values, so rows inserted without them get 0 or 0.0. The validator below
        // repeats these defaults as the text "0.0" and "0", and changing one side without the
        // other makes validation fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TB_ACCOUNT` (`AC_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AC_ALIAS` TEXT, `AC_TYPE` TEXT, `AC_NO` TEXT, `AC_AMOUNT` REAL NOT NULL, `AC_STATE` TEXT, `AC_STATEMENT` INTEGER NOT NULL, `AC_PAYMENT` INTEGER NOT NULL, `AC_SORT` INTEGER NOT NULL, `AC_USAGE` INTEGER NOT NULL, `AC_AUTHOR` TEXT, `AC_CREATE` INTEGER NOT NULL, `AC_LOCAL` TEXT, `AC_FOREIGN` TEXT, `AC_PLACE` TEXT, `AC_CYCLE` TEXT, `AC_SUMMARY` REAL NOT NULL DEFAULT 0.0, `AC_LOAN_AMOUNT` REAL NOT NULL DEFAULT 0.0, `AC_LOAN_TERM` INTEGER NOT NULL DEFAULT 0, `AC_LOAN_RATE` REAL NOT NULL DEFAULT 0.0, `AC_LOAN_TYPE` TEXT, `AC_LOAN_START` INTEGER NOT NULL DEFAULT 0, `AC_LOAN_KEEP` INTEGER NOT NULL DEFAULT 0)");
        // TB_ACCOUNT_GROUP has an AC_NO column but declares no foreign key or index. Any text,
        // including a value with no matching account, is accepted there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TB_ACCOUNT_GROUP` (`AG_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AG_ALIAS` TEXT, `AG_TYPE` TEXT, `AC_NO` TEXT, `AG_CREDIT` REAL NOT NULL, `AG_AUTHOR` TEXT, `AG_CREATE` INTEGER NOT NULL)");
        // Apart from BO_ID, every column in TB_BOOK is nullable TEXT with no uniqueness
        // constraint, so the same BO_UUID may appear on several rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TB_BOOK` (`BO_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `BO_ALIAS` TEXT, `BO_UUID` TEXT, `BO_ABBREVIATION` TEXT, `BO_STATE` TEXT, `BO_CURRENCY` TEXT)");
        // TB_CATEGORY is keyed by the text CA_CODE, not by a generated number. A second insert
        // with an existing code conflicts with the primary key instead of adding a row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TB_CATEGORY` (`CA_CODE` TEXT NOT NULL, `CA_TYPE` TEXT, `CA_VALUE1` TEXT, `CA_VALUE2` TEXT, `CA_TAG` TEXT, `CA_ICON` TEXT, `CA_COLOR` TEXT, `CA_DEFINE` TEXT, `CA_AUTHOR` TEXT, `CA_CREATE` INTEGER NOT NULL, PRIMARY KEY(`CA_CODE`))");
        // TB_CATEGORY_POOL keys rows by CP_ID. CP_CODE and CP_LOCALE are neither unique nor
        // indexed, so duplicate codes are allowed and lookups by code scan the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TB_CATEGORY_POOL` (`CP_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CP_LOCALE` TEXT, `CP_CODE` TEXT, `CP_VALUE` TEXT, `CP_TAG` TEXT, `CP_ICON` TEXT, `CP_COLOR` TEXT, `CP_DEFINE` TEXT, `CP_SORT` INTEGER NOT NULL, `CP_USAGE` INTEGER NOT NULL, `CP_NODE` TEXT, `CP_AUTHOR` TEXT, `CP_CREATE` INTEGER NOT NULL)");
        // TB_CATEGORY_TIER has the same shape as the pool table without CP_LOCALE. It also has no
        // index, and CT_CODE may repeat.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TB_CATEGORY_TIER` (`CT_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CT_CODE` TEXT, `CT_VALUE` TEXT, `CT_TAG` TEXT, `CT_ICON` TEXT, `CT_COLOR` TEXT, `CT_DEFINE` TEXT, `CT_SORT` INTEGER NOT NULL, `CT_USAGE` INTEGER NOT NULL, `CT_NODE` TEXT, `CT_AUTHOR` TEXT, `CT_CREATE` INTEGER NOT NULL)");
        // TB_DICTIONARY stores three CT_CODE columns as plain TEXT with no foreign key, so
        // deleting a tier row leaves any dictionary rows that mention it unchanged.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TB_DICTIONARY` (`DI_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `DI_KEY` TEXT, `CT_CODE1` TEXT, `CT_CODE2` TEXT, `CT_CODE3` TEXT, `DI_USAGE` INTEGER NOT NULL, `DI_AUTHOR` TEXT, `DI_CREATE` INTEGER NOT NULL)");
        // This single-column index on DI_KEY serves lookups by key alone. Its name must stay equal
        // to the one listed in the validator.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_DICTIONARY_DI_KEY` ON `TB_DICTIONARY` (`DI_KEY`)");
        // This composite index leads with DI_KEY, so queries that filter on DI_KEY and then on
        // CT_CODE2 can be answered by the index.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_DICTIONARY_DI_KEY_CT_CODE2` ON `TB_DICTIONARY` (`DI_KEY`, `CT_CODE2`)");
        // TB_DUAL has a generated key with NOT NULL DU_SEQ and DU_DATE integers. Both of those
        // columns get their own index below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TB_DUAL` (`DU_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `DU_SEQ` INTEGER NOT NULL, `DU_DATE` INTEGER NOT NULL, `DU_PRIZE` TEXT)");
        // This index on DU_SEQ is non-unique, so repeated sequence values are allowed.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_DUAL_DU_SEQ` ON `TB_DUAL` (`DU_SEQ`)");
        // This separate index on DU_DATE supports filtering or ordering by that column without
        // touching DU_SEQ.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_DUAL_DU_DATE` ON `TB_DUAL` (`DU_DATE`)");
        // TB_EXPENSES uses the text EX_ID as its primary key, so the caller must supply a distinct
        // id for each row. EX_LOCAL_RATE defaults to 1.0 when it is left out of an insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TB_EXPENSES` (`EX_ID` TEXT NOT NULL, `EX_DATE` INTEGER NOT NULL, `EX_TIME` INTEGER NOT NULL, `EX_CODE1` TEXT, `EX_CODE2` TEXT, `EX_CODE3` TEXT, `EX_MEMO` TEXT, `EX_FROM` TEXT, `EX_AMOUNT` REAL NOT NULL, `EX_TAG` TEXT, `CY_BID` TEXT, `CY_TYPE` TEXT, `CY_DAY` INTEGER NOT NULL, `CY_NUMBER` INTEGER NOT NULL, `CY_SEQ` INTEGER NOT NULL, `CY_START` INTEGER NOT NULL, `EX_AUTHOR` TEXT, `EX_CREATE` INTEGER NOT NULL, `EX_LOCAL_RATE` REAL NOT NULL DEFAULT 1.0, PRIMARY KEY(`EX_ID`))");
        // This index on EX_DATE supports queries that filter or order by date alone.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_EXPENSES_EX_DATE` ON `TB_EXPENSES` (`EX_DATE`)");
        // This composite index is ordered by EX_FROM and then EX_DATE. A lookup that fixes EX_FROM
        // and ranges over dates can use it, while a query on EX_DATE alone uses the index above
        // instead.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_EXPENSES_EX_FROM_EX_DATE` ON `TB_EXPENSES` (`EX_FROM`, `EX_DATE`)");
        // This index on CY_BID lets all rows sharing one CY_BID value be found without a scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_EXPENSES_CY_BID` ON `TB_EXPENSES` (`CY_BID`)");
        // This index on EX_CODE2 supports grouping or filtering expenses by that code.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_EXPENSES_EX_CODE2` ON `TB_EXPENSES` (`EX_CODE2`)");
        // TB_INCOME has the columns of TB_EXPENSES with IN_ prefixes, except that it has no time
        // column and uses IN_TO where expenses use EX_FROM. IN_LOCAL_RATE likewise defaults to
        // 1.0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TB_INCOME` (`IN_ID` TEXT NOT NULL, `IN_DATE` INTEGER NOT NULL, `IN_CODE1` TEXT, `IN_CODE2` TEXT, `IN_CODE3` TEXT, `IN_MEMO` TEXT, `IN_TO` TEXT, `IN_AMOUNT` REAL NOT NULL, `IN_TAG` TEXT, `CY_BID` TEXT, `CY_TYPE` TEXT, `CY_DAY` INTEGER NOT NULL, `CY_NUMBER` INTEGER NOT NULL, `CY_SEQ` INTEGER NOT NULL, `CY_START` INTEGER NOT NULL, `IN_AUTHOR` TEXT, `IN_CREATE` INTEGER NOT NULL, `IN_LOCAL_RATE` REAL NOT NULL DEFAULT 1.0, PRIMARY KEY(`IN_ID`))");
        // This index on IN_DATE mirrors the EX_DATE index on expenses.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_INCOME_IN_DATE` ON `TB_INCOME` (`IN_DATE`)");
        // This composite index on IN_TO then IN_DATE serves lookups by IN_TO over a date range.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_INCOME_IN_TO_IN_DATE` ON `TB_INCOME` (`IN_TO`, `IN_DATE`)");
        // This index on CY_BID in TB_INCOME matches the one on expenses and transfers.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_INCOME_CY_BID` ON `TB_INCOME` (`CY_BID`)");
        // This index on IN_CODE2 matches the EX_CODE2 index on expenses.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_INCOME_IN_CODE2` ON `TB_INCOME` (`IN_CODE2`)");
        // TB_INVOICE_CARRIER has a generated key. Its AC_NO text column carries no foreign key,
        // and no indexes are declared for this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TB_INVOICE_CARRIER` (`IC_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `IC_NODE` TEXT, `IC_TYPE` TEXT, `IC_CODE` TEXT, `IC_VALUE` TEXT, `IC_HASH` TEXT, `IC_API` TEXT, `IC_AUTHOR` TEXT, `IC_CREATE` INTEGER NOT NULL, `IC_LINK` TEXT, `AC_NO` TEXT)");
        // TB_INVOICE_HEAD is keyed by the text IH_ID. TB_INVOICE_ITEM references this key, so the
        // key must exist before any item row pointing at it can be inserted while foreign keys are
        // enforced.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TB_INVOICE_HEAD` (`IH_ID` TEXT NOT NULL, `IH_NO` TEXT, `IH_MONTH` TEXT, `IH_RANDOM` TEXT, `IH_ENCRYPT` TEXT, `IH_DATE` INTEGER NOT NULL, `IH_TIME` INTEGER NOT NULL, `IH_AMOUNT` REAL NOT NULL, `IH_CURRENCY` TEXT, `IH_RETAIL_NAME` TEXT, `IH_RETAIL_ID` TEXT, `IH_RETAIL_ADDRESS` TEXT, `IH_CUSTOMER_ID` TEXT, `IH_STATE` TEXT, `IH_CARD_TYPE` TEXT, `IH_CARD_NO` TEXT, `IH_DONATE` TEXT, `IH_PRIZE` TEXT, `IH_PRIZE_NO` TEXT, `IH_PRIZE_MEMO` TEXT, `IH_EXCHANGE` TEXT, `II_TRIAL_AMOUNT` REAL NOT NULL, `II_SPLIT` TEXT, `IH_API` TEXT, `IH_SCAN` INTEGER NOT NULL, `IH_AUTHOR` TEXT, `IH_CREATE` INTEGER NOT NULL, `IH_LOCAL_RATE` REAL NOT NULL DEFAULT 1.0, PRIMARY KEY(`IH_ID`))");
        // This composite index on IH_NO then IH_DATE is non-unique, so two heads may share the
        // same number and date.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_INVOICE_HEAD_IH_NO_IH_DATE` ON `TB_INVOICE_HEAD` (`IH_NO`, `IH_DATE`)");
        // This index on the integer IH_SCAN column supports filtering heads by that value.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_INVOICE_HEAD_IH_SCAN` ON `TB_INVOICE_HEAD` (`IH_SCAN`)");
        // Each TB_INVOICE_ITEM row must name an existing head through its NOT NULL IH_ID. ON
        // DELETE CASCADE removes a head's items when the head is deleted. This is enforced only
        // because onOpen switches foreign keys on; SQLite leaves them off otherwise.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TB_INVOICE_ITEM` (`II_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `IH_ID` TEXT NOT NULL, `II_SEQ` INTEGER NOT NULL, `II_NAME` TEXT, `II_ALIAS` TEXT, `II_SALE_AMOUNT` REAL NOT NULL, `II_SALE_QTY` REAL NOT NULL, `II_REAL_AMOUNT` REAL NOT NULL, `II_TYPE` TEXT, `CY_BID` TEXT, `CT_CODE1` TEXT, `CT_CODE2` TEXT, `II_AUTHOR` TEXT, `II_CREATE` INTEGER NOT NULL, `II_LOCAL_RATE` REAL NOT NULL DEFAULT 1.0, FOREIGN KEY(`IH_ID`) REFERENCES `TB_INVOICE_HEAD`(`IH_ID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This index on the foreign-key column lets the cascade, and lookups of one head's items,
        // find child rows without scanning the table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_INVOICE_ITEM_IH_ID` ON `TB_INVOICE_ITEM` (`IH_ID`)");
        // This composite index on IH_ID then CT_CODE2 serves per-head queries that also filter on
        // CT_CODE2.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_INVOICE_ITEM_IH_ID_CT_CODE2` ON `TB_INVOICE_ITEM` (`IH_ID`, `CT_CODE2`)");
        // This index on CY_BID for invoice items matches the CY_BID indexes on the other record
        // tables.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_INVOICE_ITEM_CY_BID` ON `TB_INVOICE_ITEM` (`CY_BID`)");
        // TB_INVOICE_PRIZE stores its many number fields as nullable TEXT. Every bonus column is
        // REAL NOT NULL with no default, so an insert must supply each one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TB_INVOICE_PRIZE` (`IP_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `IP_MONTH` TEXT, `IP_SUPER` TEXT, `IP_SPECIAL1` TEXT, `IP_SPECIAL2` TEXT, `IP_SPECIAL3` TEXT, `IP_FIRST1` TEXT, `IP_FIRST2` TEXT, `IP_FIRST3` TEXT, `IP_FIRST4` TEXT, `IP_FIRST5` TEXT, `IP_FIRST6` TEXT, `IP_FIRST7` TEXT, `IP_FIRST8` TEXT, `IP_FIRST9` TEXT, `IP_SIX1` TEXT, `IP_SIX2` TEXT, `IP_SIX3` TEXT, `IP_SIX4` TEXT, `IP_SIX5` TEXT, `IP_SIX6` TEXT, `IP_SUPER_BONUS` REAL NOT NULL, `IP_SPECIAL_BONUS` REAL NOT NULL, `IP_FIRST_BONUS` REAL NOT NULL, `IP_SECOND_BONUS` REAL NOT NULL, `IP_THIRD_BONUS` REAL NOT NULL, `IP_FORTH_BONUS` REAL NOT NULL, `IP_FIFTH_BONUS` REAL NOT NULL, `IP_SIXTH_BONUS` REAL NOT NULL, `IP_DEADLINE` INTEGER NOT NULL, `IP_API` TEXT, `IP_AUTHOR` TEXT, `IP_CREATE` INTEGER NOT NULL)");
        // TB_PARAMETER has no unique constraint on PA_KEY, so the table itself allows the same key
        // to be stored more than once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TB_PARAMETER` (`PA_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PA_KEY` TEXT, `PA_VALUE` TEXT, `PA_MEMO` TEXT, `PA_STATE` TEXT)");
        // TB_TRANSFER is keyed by the text TR_ID. It records both TR_FROM and TR_TO. TR_FOREIGN
        // defaults to 0.0, and the two rate columns default to 1.0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TB_TRANSFER` (`TR_ID` TEXT NOT NULL, `TR_DATE` INTEGER NOT NULL, `TR_TYPE` TEXT, `TR_CODE1` TEXT, `TR_CODE2` TEXT, `TR_CODE3` TEXT, `TR_MEMO` TEXT, `TR_FROM` TEXT, `TR_TO` TEXT, `TR_AMOUNT` REAL NOT NULL, `TR_FEE` REAL NOT NULL, `CY_BID` TEXT, `CY_TYPE` TEXT, `CY_DAY` INTEGER NOT NULL, `CY_NUMBER` INTEGER NOT NULL, `CY_SEQ` INTEGER NOT NULL, `CY_START` INTEGER NOT NULL, `TR_AUTHOR` TEXT, `TR_CREATE` INTEGER NOT NULL, `TR_FOREIGN` REAL NOT NULL DEFAULT 0.0, `TR_LOCAL_RATE` REAL NOT NULL DEFAULT 1.0, `TR_FOREIGN_RATE` REAL NOT NULL DEFAULT 1.0, PRIMARY KEY(`TR_ID`))");
        // This index on TR_DATE supports date-only filtering of transfers.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_TRANSFER_TR_DATE` ON `TB_TRANSFER` (`TR_DATE`)");
        // This composite index on TR_TO then TR_DATE serves lookups of transfers by destination
        // over a date range.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_TRANSFER_TR_TO_TR_DATE` ON `TB_TRANSFER` (`TR_TO`, `TR_DATE`)");
        // This composite index on TR_FROM then TR_DATE serves the same kind of lookup by source.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_TRANSFER_TR_FROM_TR_DATE` ON `TB_TRANSFER` (`TR_FROM`, `TR_DATE`)");
        // This index on CY_BID lets transfers sharing one CY_BID value be found quickly.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TB_TRANSFER_CY_BID` ON `TB_TRANSFER` (`CY_BID`)");
        // TB_CURRENCY is keyed by the text CU_PAIR, so each pair value occurs at most once.
        // CU_RATE and CU_RATE_TIME must be present on every row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TB_CURRENCY` (`CU_PAIR` TEXT NOT NULL, `CU_NODE` TEXT, `CU_CODE` TEXT, `CU_VALUE` TEXT, `CU_SYMBOL` TEXT, `CU_RATE` REAL NOT NULL, `CU_RATE_TIME` INTEGER NOT NULL, `CU_STATE` TEXT, `CU_SYNC` TEXT, `CU_AUTHOR` TEXT, `CU_CREATE` INTEGER NOT NULL, PRIMARY KEY(`CU_PAIR`))");
        // Room's bookkeeping table. It holds the identity hash that is checked each time the file
        // is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one row, overwriting it on repeat runs.
        // The stored hash is the same string passed to RoomOpenHelper as the identity hash below;
        // if the two differ, the check on open fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '01df79cd690af70a51eb3b1e3423d3ea')");
      }

      // Room calls this when it discards the schema instead of migrating it. Only the seventeen
      // data tables are dropped, and room_master_table is kept.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Each statement uses IF EXISTS, so tables that are already missing are skipped without
        // error.
        _db.execSQL("DROP TABLE IF EXISTS `TB_ACCOUNT`");
        _db.execSQL("DROP TABLE IF EXISTS `TB_ACCOUNT_GROUP`");
        _db.execSQL("DROP TABLE IF EXISTS `TB_BOOK`");
        _db.execSQL("DROP TABLE IF EXISTS `TB_CATEGORY`");
        _db.execSQL("DROP TABLE IF EXISTS `TB_CATEGORY_POOL`");
        _db.execSQL("DROP TABLE IF EXISTS `TB_CATEGORY_TIER`");
        _db.execSQL("DROP TABLE IF EXISTS `TB_DICTIONARY`");
        _db.execSQL("DROP TABLE IF EXISTS `TB_DUAL`");
        _db.execSQL("DROP TABLE IF EXISTS `TB_EXPENSES`");
        _db.execSQL("DROP TABLE IF EXISTS `TB_INCOME`");
        _db.execSQL("DROP TABLE IF EXISTS `TB_INVOICE_CARRIER`");
        // With foreign keys on, SQLite empties a table before dropping it. Dropping
        // TB_INVOICE_HEAD here therefore also cascades deletes into TB_INVOICE_ITEM before that
        // table is dropped on the next line.
        _db.execSQL("DROP TABLE IF EXISTS `TB_INVOICE_HEAD`");
        _db.execSQL("DROP TABLE IF EXISTS `TB_INVOICE_ITEM`");
        _db.execSQL("DROP TABLE IF EXISTS `TB_INVOICE_PRIZE`");
        _db.execSQL("DROP TABLE IF EXISTS `TB_PARAMETER`");
        _db.execSQL("DROP TABLE IF EXISTS `TB_TRANSFER`");
        _db.execSQL("DROP TABLE IF EXISTS `TB_CURRENCY`");
        // Registered callbacks hear about the destructive migration only after every drop has run.
        // The null check covers the case where no callbacks were registered, and the loop uses an
        // index over the list.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a brand-new file. It only forwards the open handle to each
      // registered callback, so any seeding of rows happens there.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration has finished and the schema has passed
      // validation.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored first so that base-class methods relying on mDatabase already work
        // while the later steps and callbacks run.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // The invalidation tracker needs the open connection to set up the tracking it uses to
        // tell observers which tables changed.
        internalInitInvalidationTracker(_db);
        // User callbacks run last, so they see foreign keys enforced and invalidation tracking
        // already active.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Left empty, so nothing runs after migrations complete.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs before migrations. It removes the FTS content-sync triggers so that migration
      // statements are not blocked by them. None of the tables here are FTS tables, and the
      // invalidation tracker's shadow-table map is empty.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the file's real schema against the expected one after creation or migration. Tables
      // are checked one at a time in a fixed order, and the method returns at the first mismatch,
      // so a failure message names only the first table that differs. Success is returned only
      // when all seventeen tables match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity equals the 23 columns added below. The Column arguments are name, type, NOT
        // NULL, primary-key position and default. For example, AC_ID reads as INTEGER, NOT NULL,
        // key position 1 and no default.
        final HashMap<String, TableInfo.Column> _columnsTbAccount = new HashMap<String, TableInfo.Column>(23);
        // The primary-key position is 1 only for AC_ID and 0 for every other column, matching the
        // single-column key in the CREATE statement.
        _columnsTbAccount.put("AC_ID", new TableInfo.Column("AC_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("AC_ALIAS", new TableInfo.Column("AC_ALIAS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("AC_NO", new TableInfo.Column("AC_NO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("AC_AMOUNT", new TableInfo.Column("AC_AMOUNT", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("AC_STATE", new TableInfo.Column("AC_STATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("AC_STATEMENT", new TableInfo.Column("AC_STATEMENT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("AC_PAYMENT", new TableInfo.Column("AC_PAYMENT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("AC_SORT", new TableInfo.Column("AC_SORT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("AC_USAGE", new TableInfo.Column("AC_USAGE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("AC_AUTHOR", new TableInfo.Column("AC_AUTHOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("AC_CREATE", new TableInfo.Column("AC_CREATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("AC_LOCAL", new TableInfo.Column("AC_LOCAL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("AC_FOREIGN", new TableInfo.Column("AC_FOREIGN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("AC_PLACE", new TableInfo.Column("AC_PLACE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("AC_CYCLE", new TableInfo.Column("AC_CYCLE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default text "0.0" must equal the DEFAULT clause in createAllTables. A file created
        // with a different default would fail validation here.
        _columnsTbAccount.put("AC_SUMMARY", new TableInfo.Column("AC_SUMMARY", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("AC_LOAN_AMOUNT", new TableInfo.Column("AC_LOAN_AMOUNT", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY));
        // Integer defaults are written as "0" rather than "0.0", matching the DEFAULT 0 written
        // for this column in the DDL.
        _columnsTbAccount.put("AC_LOAN_TERM", new TableInfo.Column("AC_LOAN_TERM", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("AC_LOAN_RATE", new TableInfo.Column("AC_LOAN_RATE", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("AC_LOAN_TYPE", new TableInfo.Column("AC_LOAN_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("AC_LOAN_START", new TableInfo.Column("AC_LOAN_START", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("AC_LOAN_KEEP", new TableInfo.Column("AC_LOAN_KEEP", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the live table must also have no foreign keys and no indexes. An index
        // added by hand to TB_ACCOUNT would make the equality check below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbAccount = new HashSet<TableInfo.Index>(0);
        // The TableInfo built from these maps and sets is the expected description that the live
        // file is compared against.
        final TableInfo _infoTbAccount = new TableInfo("TB_ACCOUNT", _columnsTbAccount, _foreignKeysTbAccount, _indicesTbAccount);
        // Reads the live definition from the open file. A missing table comes back with no
        // columns, which fails the equality check.
        final TableInfo _existingTbAccount = TableInfo.read(_db, "TB_ACCOUNT");
        // TableInfo.equals compares the name, the columns, the foreign keys and the indexes, so
        // any difference in type, nullability, key position or default counts as a mismatch.
        if (!_infoTbAccount.equals(_existingTbAccount)) {
          // The failure result carries the table name, the entity class, and the expected and
          // found descriptions, which Room includes in the error it raises.
          return new RoomOpenHelper.ValidationResult(false, "TB_ACCOUNT(io.jalnevik.moneyio.data.database.entity.TbAccount).\n"
                  + " Expected:\n" + _infoTbAccount + "\n"
                  + " Found:\n" + _existingTbAccount);
        }
        // The capacity of 7 matches the seven TB_ACCOUNT_GROUP columns. Only AG_CREDIT and
        // AG_CREATE are marked NOT NULL, as in the DDL.
        final HashMap<String, TableInfo.Column> _columnsTbAccountGroup = new HashMap<String, TableInfo.Column>(7);
        _columnsTbAccountGroup.put("AG_ID", new TableInfo.Column("AG_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccountGroup.put("AG_ALIAS", new TableInfo.Column("AG_ALIAS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccountGroup.put("AG_TYPE", new TableInfo.Column("AG_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccountGroup.put("AC_NO", new TableInfo.Column("AC_NO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccountGroup.put("AG_CREDIT", new TableInfo.Column("AG_CREDIT", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccountGroup.put("AG_AUTHOR", new TableInfo.Column("AG_AUTHOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccountGroup.put("AG_CREATE", new TableInfo.Column("AG_CREATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // TB_ACCOUNT_GROUP is expected to have neither foreign keys nor indexes.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbAccountGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbAccountGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbAccountGroup = new TableInfo("TB_ACCOUNT_GROUP", _columnsTbAccountGroup, _foreignKeysTbAccountGroup, _indicesTbAccountGroup);
        final TableInfo _existingTbAccountGroup = TableInfo.read(_db, "TB_ACCOUNT_GROUP");
        if (!_infoTbAccountGroup.equals(_existingTbAccountGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "TB_ACCOUNT_GROUP(io.jalnevik.moneyio.data.database.entity.TbAccountGroup).\n"
                  + " Expected:\n" + _infoTbAccountGroup + "\n"
                  + " Found:\n" + _existingTbAccountGroup);
        }
        // TB_BOOK expects six columns, with only BO_ID NOT NULL as the key at position 1.
        final HashMap<String, TableInfo.Column> _columnsTbBook = new HashMap<String, TableInfo.Column>(6);
        _columnsTbBook.put("BO_ID", new TableInfo.Column("BO_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBook.put("BO_ALIAS", new TableInfo.Column("BO_ALIAS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBook.put("BO_UUID", new TableInfo.Column("BO_UUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBook.put("BO_ABBREVIATION", new TableInfo.Column("BO_ABBREVIATION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBook.put("BO_STATE", new TableInfo.Column("BO_STATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBook.put("BO_CURRENCY", new TableInfo.Column("BO_CURRENCY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indexes are expected on TB_BOOK.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbBook = new TableInfo("TB_BOOK", _columnsTbBook, _foreignKeysTbBook, _indicesTbBook);
        final TableInfo _existingTbBook = TableInfo.read(_db, "TB_BOOK");
        if (!_infoTbBook.equals(_existingTbBook)) {
          return new RoomOpenHelper.ValidationResult(false, "TB_BOOK(io.jalnevik.moneyio.data.database.entity.TbBook).\n"
                  + " Expected:\n" + _infoTbBook + "\n"
                  + " Found:\n" + _existingTbBook);
        }
        // For TB_CATEGORY the key column is TEXT rather than INTEGER. The key column and CA_CREATE
        // are marked NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTbCategory = new HashMap<String, TableInfo.Column>(10);
        // Here key position 1 sits on CA_CODE, matching the PRIMARY KEY(`CA_CODE`) table
        // constraint in the DDL.
        _columnsTbCategory.put("CA_CODE", new TableInfo.Column("CA_CODE", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategory.put("CA_TYPE", new TableInfo.Column("CA_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategory.put("CA_VALUE1", new TableInfo.Column("CA_VALUE1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategory.put("CA_VALUE2", new TableInfo.Column("CA_VALUE2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategory.put("CA_TAG", new TableInfo.Column("CA_TAG", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategory.put("CA_ICON", new TableInfo.Column("CA_ICON", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategory.put("CA_COLOR", new TableInfo.Column("CA_COLOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategory.put("CA_DEFINE", new TableInfo.Column("CA_DEFINE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategory.put("CA_AUTHOR", new TableInfo.Column("CA_AUTHOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategory.put("CA_CREATE", new TableInfo.Column("CA_CREATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // TB_CATEGORY is expected to have no indexes, so lookups by anything other than the key
        // scan the table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbCategory = new TableInfo("TB_CATEGORY", _columnsTbCategory, _foreignKeysTbCategory, _indicesTbCategory);
        final TableInfo _existingTbCategory = TableInfo.read(_db, "TB_CATEGORY");
        if (!_infoTbCategory.equals(_existingTbCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "TB_CATEGORY(io.jalnevik.moneyio.data.database.entity.TbCategory).\n"
                  + " Expected:\n" + _infoTbCategory + "\n"
                  + " Found:\n" + _existingTbCategory);
        }
        // TB_CATEGORY_POOL expects thirteen columns, of which CP_SORT, CP_USAGE and CP_CREATE are
        // NOT NULL integers besides the key.
        final HashMap<String, TableInfo.Column> _columnsTbCategoryPool = new HashMap<String, TableInfo.Column>(13);
        _columnsTbCategoryPool.put("CP_ID", new TableInfo.Column("CP_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategoryPool.put("CP_LOCALE", new TableInfo.Column("CP_LOCALE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategoryPool.put("CP_CODE", new TableInfo.Column("CP_CODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategoryPool.put("CP_VALUE", new TableInfo.Column("CP_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategoryPool.put("CP_TAG", new TableInfo.Column("CP_TAG", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategoryPool.put("CP_ICON", new TableInfo.Column("CP_ICON", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategoryPool.put("CP_COLOR", new TableInfo.Column("CP_COLOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategoryPool.put("CP_DEFINE", new TableInfo.Column("CP_DEFINE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategoryPool.put("CP_SORT", new TableInfo.Column("CP_SORT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategoryPool.put("CP_USAGE", new TableInfo.Column("CP_USAGE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategoryPool.put("CP_NODE", new TableInfo.Column("CP_NODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategoryPool.put("CP_AUTHOR", new TableInfo.Column("CP_AUTHOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategoryPool.put("CP_CREATE", new TableInfo.Column("CP_CREATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The pool table is expected to have neither foreign keys nor indexes.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbCategoryPool = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbCategoryPool = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbCategoryPool = new TableInfo("TB_CATEGORY_POOL", _columnsTbCategoryPool, _foreignKeysTbCategoryPool, _indicesTbCategoryPool);
        final TableInfo _existingTbCategoryPool = TableInfo.read(_db, "TB_CATEGORY_POOL");
        if (!_infoTbCategoryPool.equals(_existingTbCategoryPool)) {
          return new RoomOpenHelper.ValidationResult(false, "TB_CATEGORY_POOL(io.jalnevik.moneyio.data.database.entity.TbCategoryPool).\n"
                  + " Expected:\n" + _infoTbCategoryPool + "\n"
                  + " Found:\n" + _existingTbCategoryPool);
        }
        // TB_CATEGORY_TIER expects twelve columns, mirroring the pool table without the locale
        // column.
        final HashMap<String, TableInfo.Column> _columnsTbCategoryTier = new HashMap<String, TableInfo.Column>(12);
        _columnsTbCategoryTier.put("CT_ID", new TableInfo.Column("CT_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategoryTier.put("CT_CODE", new TableInfo.Column("CT_CODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategoryTier.put("CT_VALUE", new TableInfo.Column("CT_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategoryTier.put("CT_TAG", new TableInfo.Column("CT_TAG", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategoryTier.put("CT_ICON", new TableInfo.Column("CT_ICON", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategoryTier.put("CT_COLOR", new TableInfo.Column("CT_COLOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategoryTier.put("CT_DEFINE", new TableInfo.Column("CT_DEFINE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategoryTier.put("CT_SORT", new TableInfo.Column("CT_SORT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategoryTier.put("CT_USAGE", new TableInfo.Column("CT_USAGE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategoryTier.put("CT_NODE", new TableInfo.Column("CT_NODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategoryTier.put("CT_AUTHOR", new TableInfo.Column("CT_AUTHOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCategoryTier.put("CT_CREATE", new TableInfo.Column("CT_CREATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No indexes are expected on the tier table, matching the absence of CREATE INDEX
        // statements for it.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbCategoryTier = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbCategoryTier = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbCategoryTier = new TableInfo("TB_CATEGORY_TIER", _columnsTbCategoryTier, _foreignKeysTbCategoryTier, _indicesTbCategoryTier);
        final TableInfo _existingTbCategoryTier = TableInfo.read(_db, "TB_CATEGORY_TIER");
        if (!_infoTbCategoryTier.equals(_existingTbCategoryTier)) {
          return new RoomOpenHelper.ValidationResult(false, "TB_CATEGORY_TIER(io.jalnevik.moneyio.data.database.entity.TbCategoryTier).\n"
                  + " Expected:\n" + _infoTbCategoryTier + "\n"
                  + " Found:\n" + _existingTbCategoryTier);
        }
        // TB_DICTIONARY expects eight columns. Only the key, DI_USAGE and DI_CREATE are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTbDictionary = new HashMap<String, TableInfo.Column>(8);
        _columnsTbDictionary.put("DI_ID", new TableInfo.Column("DI_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDictionary.put("DI_KEY", new TableInfo.Column("DI_KEY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDictionary.put("CT_CODE1", new TableInfo.Column("CT_CODE1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDictionary.put("CT_CODE2", new TableInfo.Column("CT_CODE2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDictionary.put("CT_CODE3", new TableInfo.Column("CT_CODE3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDictionary.put("DI_USAGE", new TableInfo.Column("DI_USAGE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDictionary.put("DI_AUTHOR", new TableInfo.Column("DI_AUTHOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDictionary.put("DI_CREATE", new TableInfo.Column("DI_CREATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbDictionary = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 2 matches the two indexes added below. Their names and column lists must match
        // the CREATE INDEX statements exactly.
        final HashSet<TableInfo.Index> _indicesTbDictionary = new HashSet<TableInfo.Index>(2);
        // The false argument marks the index as non-unique, matching the plain CREATE INDEX that
        // has no UNIQUE keyword.
        _indicesTbDictionary.add(new TableInfo.Index("index_TB_DICTIONARY_DI_KEY", false, Arrays.asList("DI_KEY")));
        // The column order in the list matters. ("DI_KEY","CT_CODE2") would not match an index
        // built as (CT_CODE2, DI_KEY).
        _indicesTbDictionary.add(new TableInfo.Index("index_TB_DICTIONARY_DI_KEY_CT_CODE2", false, Arrays.asList("DI_KEY","CT_CODE2")));
        final TableInfo _infoTbDictionary = new TableInfo("TB_DICTIONARY", _columnsTbDictionary, _foreignKeysTbDictionary, _indicesTbDictionary);
        final TableInfo _existingTbDictionary = TableInfo.read(_db, "TB_DICTIONARY");
        if (!_infoTbDictionary.equals(_existingTbDictionary)) {
          return new RoomOpenHelper.ValidationResult(false, "TB_DICTIONARY(io.jalnevik.moneyio.data.database.entity.TbDictionary).\n"
                  + " Expected:\n" + _infoTbDictionary + "\n"
                  + " Found:\n" + _existingTbDictionary);
        }
        // TB_DUAL expects four columns. DU_PRIZE is the only one that may be null.
        final HashMap<String, TableInfo.Column> _columnsTbDual = new HashMap<String, TableInfo.Column>(4);
        _columnsTbDual.put("DU_ID", new TableInfo.Column("DU_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDual.put("DU_SEQ", new TableInfo.Column("DU_SEQ", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDual.put("DU_DATE", new TableInfo.Column("DU_DATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDual.put("DU_PRIZE", new TableInfo.Column("DU_PRIZE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbDual = new HashSet<TableInfo.ForeignKey>(0);
        // TB_DUAL expects its two single-column non-unique indexes on DU_SEQ and DU_DATE.
        final HashSet<TableInfo.Index> _indicesTbDual = new HashSet<TableInfo.Index>(2);
        _indicesTbDual.add(new TableInfo.Index("index_TB_DUAL_DU_SEQ", false, Arrays.asList("DU_SEQ")));
        _indicesTbDual.add(new TableInfo.Index("index_TB_DUAL_DU_DATE", false, Arrays.asList("DU_DATE")));
        final TableInfo _infoTbDual = new TableInfo("TB_DUAL", _columnsTbDual, _foreignKeysTbDual, _indicesTbDual);
        final TableInfo _existingTbDual = TableInfo.read(_db, "TB_DUAL");
        if (!_infoTbDual.equals(_existingTbDual)) {
          return new RoomOpenHelper.ValidationResult(false, "TB_DUAL(io.jalnevik.moneyio.data.database.entity.TbDual).\n"
                  + " Expected:\n" + _infoTbDual + "\n"
                  + " Found:\n" + _existingTbDual);
        }
        // TB_EXPENSES expects nineteen columns with the text EX_ID as the key. EX_DATE, EX_TIME,
        // EX_AMOUNT and every CY_ integer column are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTbExpenses = new HashMap<String, TableInfo.Column>(19);
        _columnsTbExpenses.put("EX_ID", new TableInfo.Column("EX_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbExpenses.put("EX_DATE", new TableInfo.Column("EX_DATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbExpenses.put("EX_TIME", new TableInfo.Column("EX_TIME", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbExpenses.put("EX_CODE1", new TableInfo.Column("EX_CODE1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbExpenses.put("EX_CODE2", new TableInfo.Column("EX_CODE2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbExpenses.put("EX_CODE3", new TableInfo.Column("EX_CODE3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbExpenses.put("EX_MEMO", new TableInfo.Column("EX_MEMO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbExpenses.put("EX_FROM", new TableInfo.Column("EX_FROM", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbExpenses.put("EX_AMOUNT", new TableInfo.Column("EX_AMOUNT", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbExpenses.put("EX_TAG", new TableInfo.Column("EX_TAG", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbExpenses.put("CY_BID", new TableInfo.Column("CY_BID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbExpenses.put("CY_TYPE", new TableInfo.Column("CY_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbExpenses.put("CY_DAY", new TableInfo.Column("CY_DAY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbExpenses.put("CY_NUMBER", new TableInfo.Column("CY_NUMBER", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbExpenses.put("CY_SEQ", new TableInfo.Column("CY_SEQ", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbExpenses.put("CY_START", new TableInfo.Column("CY_START", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbExpenses.put("EX_AUTHOR", new TableInfo.Column("EX_AUTHOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbExpenses.put("EX_CREATE", new TableInfo.Column("EX_CREATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // EX_LOCAL_RATE is expected to carry the default text "1.0", matching its DEFAULT clause.
        _columnsTbExpenses.put("EX_LOCAL_RATE", new TableInfo.Column("EX_LOCAL_RATE", "REAL", true, 0, "1.0", TableInfo.CREATED_FROM_ENTITY));
        // TB_EXPENSES has no foreign keys, so EX_FROM and the code columns are not checked against
        // other tables.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbExpenses = new HashSet<TableInfo.ForeignKey>(0);
        // TB_EXPENSES expects four indexes, including the composite (EX_FROM, EX_DATE) in that
        // order.
        final HashSet<TableInfo.Index> _indicesTbExpenses = new HashSet<TableInfo.Index>(4);
        _indicesTbExpenses.add(new TableInfo.Index("index_TB_EXPENSES_EX_DATE", false, Arrays.asList("EX_DATE")));
        _indicesTbExpenses.add(new TableInfo.Index("index_TB_EXPENSES_EX_FROM_EX_DATE", false, Arrays.asList("EX_FROM","EX_DATE")));
        _indicesTbExpenses.add(new TableInfo.Index("index_TB_EXPENSES_CY_BID", false, Arrays.asList("CY_BID")));
        _indicesTbExpenses.add(new TableInfo.Index("index_TB_EXPENSES_EX_CODE2", false, Arrays.asList("EX_CODE2")));
        final TableInfo _infoTbExpenses = new TableInfo("TB_EXPENSES", _columnsTbExpenses, _foreignKeysTbExpenses, _indicesTbExpenses);
        final TableInfo _existingTbExpenses = TableInfo.read(_db, "TB_EXPENSES");
        if (!_infoTbExpenses.equals(_existingTbExpenses)) {
          return new RoomOpenHelper.ValidationResult(false, "TB_EXPENSES(io.jalnevik.moneyio.data.database.entity.TbExpenses).\n"
                  + " Expected:\n" + _infoTbExpenses + "\n"
                  + " Found:\n" + _existingTbExpenses);
        }
        // TB_INCOME expects eighteen columns, one fewer than expenses because it has no time
        // column.
        final HashMap<String, TableInfo.Column> _columnsTbIncome = new HashMap<String, TableInfo.Column>(18);
        _columnsTbIncome.put("IN_ID", new TableInfo.Column("IN_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbIncome.put("IN_DATE", new TableInfo.Column("IN_DATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbIncome.put("IN_CODE1", new TableInfo.Column("IN_CODE1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbIncome.put("IN_CODE2", new TableInfo.Column("IN_CODE2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbIncome.put("IN_CODE3", new TableInfo.Column("IN_CODE3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbIncome.put("IN_MEMO", new TableInfo.Column("IN_MEMO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbIncome.put("IN_TO", new TableInfo.Column("IN_TO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbIncome.put("IN_AMOUNT", new TableInfo.Column("IN_AMOUNT", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbIncome.put("IN_TAG", new TableInfo.Column("IN_TAG", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbIncome.put("CY_BID", new TableInfo.Column("CY_BID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbIncome.put("CY_TYPE", new TableInfo.Column("CY_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbIncome.put("CY_DAY", new TableInfo.Column("CY_DAY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbIncome.put("CY_NUMBER", new TableInfo.Column("CY_NUMBER", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbIncome.put("CY_SEQ", new TableInfo.Column("CY_SEQ", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbIncome.put("CY_START", new TableInfo.Column("CY_START", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbIncome.put("IN_AUTHOR", new TableInfo.Column("IN_AUTHOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbIncome.put("IN_CREATE", new TableInfo.Column("IN_CREATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // IN_LOCAL_RATE is expected to have default "1.0", as in the DDL.
        _columnsTbIncome.put("IN_LOCAL_RATE", new TableInfo.Column("IN_LOCAL_RATE", "REAL", true, 0, "1.0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbIncome = new HashSet<TableInfo.ForeignKey>(0);
        // TB_INCOME expects four indexes, which parallel the expense indexes with IN_TO in place
        // of EX_FROM.
        final HashSet<TableInfo.Index> _indicesTbIncome = new HashSet<TableInfo.Index>(4);
        _indicesTbIncome.add(new TableInfo.Index("index_TB_INCOME_IN_DATE", false, Arrays.asList("IN_DATE")));
        _indicesTbIncome.add(new TableInfo.Index("index_TB_INCOME_IN_TO_IN_DATE", false, Arrays.asList("IN_TO","IN_DATE")));
        _indicesTbIncome.add(new TableInfo.Index("index_TB_INCOME_CY_BID", false, Arrays.asList("CY_BID")));
        _indicesTbIncome.add(new TableInfo.Index("index_TB_INCOME_IN_CODE2", false, Arrays.asList("IN_CODE2")));
        final TableInfo _infoTbIncome = new TableInfo("TB_INCOME", _columnsTbIncome, _foreignKeysTbIncome, _indicesTbIncome);
        final TableInfo _existingTbIncome = TableInfo.read(_db, "TB_INCOME");
        if (!_infoTbIncome.equals(_existingTbIncome)) {
          return new RoomOpenHelper.ValidationResult(false, "TB_INCOME(io.jalnevik.moneyio.data.database.entity.TbIncome).\n"
                  + " Expected:\n" + _infoTbIncome + "\n"
                  + " Found:\n" + _existingTbIncome);
        }
        // TB_INVOICE_CARRIER expects eleven columns. Only the key and IC_CREATE are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTbInvoiceCarrier = new HashMap<String, TableInfo.Column>(11);
        _columnsTbInvoiceCarrier.put("IC_ID", new TableInfo.Column("IC_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceCarrier.put("IC_NODE", new TableInfo.Column("IC_NODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceCarrier.put("IC_TYPE", new TableInfo.Column("IC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceCarrier.put("IC_CODE", new TableInfo.Column("IC_CODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceCarrier.put("IC_VALUE", new TableInfo.Column("IC_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceCarrier.put("IC_HASH", new TableInfo.Column("IC_HASH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceCarrier.put("IC_API", new TableInfo.Column("IC_API", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceCarrier.put("IC_AUTHOR", new TableInfo.Column("IC_AUTHOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceCarrier.put("IC_CREATE", new TableInfo.Column("IC_CREATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceCarrier.put("IC_LINK", new TableInfo.Column("IC_LINK", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceCarrier.put("AC_NO", new TableInfo.Column("AC_NO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indexes are expected on the carrier table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbInvoiceCarrier = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbInvoiceCarrier = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbInvoiceCarrier = new TableInfo("TB_INVOICE_CARRIER", _columnsTbInvoiceCarrier, _foreignKeysTbInvoiceCarrier, _indicesTbInvoiceCarrier);
        final TableInfo _existingTbInvoiceCarrier = TableInfo.read(_db, "TB_INVOICE_CARRIER");
        if (!_infoTbInvoiceCarrier.equals(_existingTbInvoiceCarrier)) {
          return new RoomOpenHelper.ValidationResult(false, "TB_INVOICE_CARRIER(io.jalnevik.moneyio.data.database.entity.TbInvoiceCarrier).\n"
                  + " Expected:\n" + _infoTbInvoiceCarrier + "\n"
                  + " Found:\n" + _existingTbInvoiceCarrier);
        }
        // TB_INVOICE_HEAD expects twenty-eight columns. The NOT NULL ones are the key, IH_DATE,
        // IH_TIME, IH_AMOUNT, II_TRIAL_AMOUNT, IH_SCAN, IH_CREATE and IH_LOCAL_RATE.
        final HashMap<String, TableInfo.Column> _columnsTbInvoiceHead = new HashMap<String, TableInfo.Column>(28);
        _columnsTbInvoiceHead.put("IH_ID", new TableInfo.Column("IH_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("IH_NO", new TableInfo.Column("IH_NO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("IH_MONTH", new TableInfo.Column("IH_MONTH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("IH_RANDOM", new TableInfo.Column("IH_RANDOM", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("IH_ENCRYPT", new TableInfo.Column("IH_ENCRYPT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("IH_DATE", new TableInfo.Column("IH_DATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("IH_TIME", new TableInfo.Column("IH_TIME", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("IH_AMOUNT", new TableInfo.Column("IH_AMOUNT", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("IH_CURRENCY", new TableInfo.Column("IH_CURRENCY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("IH_RETAIL_NAME", new TableInfo.Column("IH_RETAIL_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("IH_RETAIL_ID", new TableInfo.Column("IH_RETAIL_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("IH_RETAIL_ADDRESS", new TableInfo.Column("IH_RETAIL_ADDRESS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("IH_CUSTOMER_ID", new TableInfo.Column("IH_CUSTOMER_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("IH_STATE", new TableInfo.Column("IH_STATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("IH_CARD_TYPE", new TableInfo.Column("IH_CARD_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("IH_CARD_NO", new TableInfo.Column("IH_CARD_NO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("IH_DONATE", new TableInfo.Column("IH_DONATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("IH_PRIZE", new TableInfo.Column("IH_PRIZE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("IH_PRIZE_NO", new TableInfo.Column("IH_PRIZE_NO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("IH_PRIZE_MEMO", new TableInfo.Column("IH_PRIZE_MEMO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("IH_EXCHANGE", new TableInfo.Column("IH_EXCHANGE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("II_TRIAL_AMOUNT", new TableInfo.Column("II_TRIAL_AMOUNT", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("II_SPLIT", new TableInfo.Column("II_SPLIT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("IH_API", new TableInfo.Column("IH_API", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("IH_SCAN", new TableInfo.Column("IH_SCAN", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("IH_AUTHOR", new TableInfo.Column("IH_AUTHOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceHead.put("IH_CREATE", new TableInfo.Column("IH_CREATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // IH_LOCAL_RATE defaults to "1.0", like the other local-rate columns.
        _columnsTbInvoiceHead.put("IH_LOCAL_RATE", new TableInfo.Column("IH_LOCAL_RATE", "REAL", true, 0, "1.0", TableInfo.CREATED_FROM_ENTITY));
        // The head table expects no foreign keys of its own. It is the target of TB_INVOICE_ITEM's
        // foreign key, which is declared on the item side.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbInvoiceHead = new HashSet<TableInfo.ForeignKey>(0);
        // TB_INVOICE_HEAD expects two indexes: the composite (IH_NO, IH_DATE) and IH_SCAN.
        final HashSet<TableInfo.Index> _indicesTbInvoiceHead = new HashSet<TableInfo.Index>(2);
        _indicesTbInvoiceHead.add(new TableInfo.Index("index_TB_INVOICE_HEAD_IH_NO_IH_DATE", false, Arrays.asList("IH_NO","IH_DATE")));
        _indicesTbInvoiceHead.add(new TableInfo.Index("index_TB_INVOICE_HEAD_IH_SCAN", false, Arrays.asList("IH_SCAN")));
        final TableInfo _infoTbInvoiceHead = new TableInfo("TB_INVOICE_HEAD", _columnsTbInvoiceHead, _foreignKeysTbInvoiceHead, _indicesTbInvoiceHead);
        final TableInfo _existingTbInvoiceHead = TableInfo.read(_db, "TB_INVOICE_HEAD");
        if (!_infoTbInvoiceHead.equals(_existingTbInvoiceHead)) {
          return new RoomOpenHelper.ValidationResult(false, "TB_INVOICE_HEAD(io.jalnevik.moneyio.data.database.entity.TbInvoiceHead).\n"
                  + " Expected:\n" + _infoTbInvoiceHead + "\n"
                  + " Found:\n" + _existingTbInvoiceHead);
        }
        // TB_INVOICE_ITEM expects fifteen columns. Its IH_ID column is TEXT and NOT NULL to match
        // the head table's key type.
        final HashMap<String, TableInfo.Column> _columnsTbInvoiceItem = new HashMap<String, TableInfo.Column>(15);
        _columnsTbInvoiceItem.put("II_ID", new TableInfo.Column("II_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 0 here shows that IH_ID is an ordinary column in this table, even though it
        // holds the head's key.
        _columnsTbInvoiceItem.put("IH_ID", new TableInfo.Column("IH_ID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceItem.put("II_SEQ", new TableInfo.Column("II_SEQ", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceItem.put("II_NAME", new TableInfo.Column("II_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceItem.put("II_ALIAS", new TableInfo.Column("II_ALIAS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceItem.put("II_SALE_AMOUNT", new TableInfo.Column("II_SALE_AMOUNT", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceItem.put("II_SALE_QTY", new TableInfo.Column("II_SALE_QTY", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceItem.put("II_REAL_AMOUNT", new TableInfo.Column("II_REAL_AMOUNT", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceItem.put("II_TYPE", new TableInfo.Column("II_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceItem.put("CY_BID", new TableInfo.Column("CY_BID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceItem.put("CT_CODE1", new TableInfo.Column("CT_CODE1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceItem.put("CT_CODE2", new TableInfo.Column("CT_CODE2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceItem.put("II_AUTHOR", new TableInfo.Column("II_AUTHOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceItem.put("II_CREATE", new TableInfo.Column("II_CREATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoiceItem.put("II_LOCAL_RATE", new TableInfo.Column("II_LOCAL_RATE", "REAL", true, 0, "1.0", TableInfo.CREATED_FROM_ENTITY));
        // Capacity 1 matches the single foreign key added next.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbInvoiceItem = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. Swapping "CASCADE" and "NO ACTION"
        // would describe a different constraint and fail validation.
        _foreignKeysTbInvoiceItem.add(new TableInfo.ForeignKey("TB_INVOICE_HEAD", "CASCADE", "NO ACTION", Arrays.asList("IH_ID"), Arrays.asList("IH_ID")));
        // TB_INVOICE_ITEM expects three indexes, one of which covers the foreign-key column IH_ID
        // on its own.
        final HashSet<TableInfo.Index> _indicesTbInvoiceItem = new HashSet<TableInfo.Index>(3);
        _indicesTbInvoiceItem.add(new TableInfo.Index("index_TB_INVOICE_ITEM_IH_ID", false, Arrays.asList("IH_ID")));
        _indicesTbInvoiceItem.add(new TableInfo.Index("index_TB_INVOICE_ITEM_IH_ID_CT_CODE2", false, Arrays.asList("IH_ID","CT_CODE2")));
        _indicesTbInvoiceItem.add(new TableInfo.Index("index_TB_INVOICE_ITEM_CY_BID", false, Arrays.asList("CY_BID")));
        final TableInfo _infoTbInvoiceItem = new TableInfo("TB_INVOICE_ITEM", _columnsTbInvoiceItem, _foreignKeysTbInvoiceItem, _indicesTbInvoiceItem);
        final TableInfo _existingTbInvoiceItem = TableInfo.read(_db, "TB_INVOICE_ITEM");
        if (!_infoTbInvoiceItem.equals(_existingTbInvoiceItem)) {
          return new RoomOpenHelper.ValidationResult(false, "TB_INVOICE_ITEM(io.jalnevik.moneyio.data.database.entity.TbInvoiceItem).\n"
                  + " Expected:\n" + _infoTbInvoiceItem + "\n"
                  + " Found:\n" + _existingTbInvoiceItem);
        }
        // TB_INVOICE_PRIZE expects thirty-three columns, the widest table here. The bonus columns
        // are NOT NULL with no defaults.
        final HashMap<String, TableInfo.Column> _columnsTbInvoicePrize = new HashMap<String, TableInfo.Column>(33);
        _columnsTbInvoicePrize.put("IP_ID", new TableInfo.Column("IP_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_MONTH", new TableInfo.Column("IP_MONTH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_SUPER", new TableInfo.Column("IP_SUPER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_SPECIAL1", new TableInfo.Column("IP_SPECIAL1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_SPECIAL2", new TableInfo.Column("IP_SPECIAL2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_SPECIAL3", new TableInfo.Column("IP_SPECIAL3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_FIRST1", new TableInfo.Column("IP_FIRST1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_FIRST2", new TableInfo.Column("IP_FIRST2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_FIRST3", new TableInfo.Column("IP_FIRST3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_FIRST4", new TableInfo.Column("IP_FIRST4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_FIRST5", new TableInfo.Column("IP_FIRST5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_FIRST6", new TableInfo.Column("IP_FIRST6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_FIRST7", new TableInfo.Column("IP_FIRST7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_FIRST8", new TableInfo.Column("IP_FIRST8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_FIRST9", new TableInfo.Column("IP_FIRST9", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_SIX1", new TableInfo.Column("IP_SIX1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_SIX2", new TableInfo.Column("IP_SIX2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_SIX3", new TableInfo.Column("IP_SIX3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_SIX4", new TableInfo.Column("IP_SIX4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_SIX5", new TableInfo.Column("IP_SIX5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_SIX6", new TableInfo.Column("IP_SIX6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_SUPER_BONUS", new TableInfo.Column("IP_SUPER_BONUS", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_SPECIAL_BONUS", new TableInfo.Column("IP_SPECIAL_BONUS", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_FIRST_BONUS", new TableInfo.Column("IP_FIRST_BONUS", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_SECOND_BONUS", new TableInfo.Column("IP_SECOND_BONUS", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_THIRD_BONUS", new TableInfo.Column("IP_THIRD_BONUS", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_FORTH_BONUS", new TableInfo.Column("IP_FORTH_BONUS", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_FIFTH_BONUS", new TableInfo.Column("IP_FIFTH_BONUS", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_SIXTH_BONUS", new TableInfo.Column("IP_SIXTH_BONUS", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_DEADLINE", new TableInfo.Column("IP_DEADLINE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_API", new TableInfo.Column("IP_API", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_AUTHOR", new TableInfo.Column("IP_AUTHOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInvoicePrize.put("IP_CREATE", new TableInfo.Column("IP_CREATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indexes are expected on the prize table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbInvoicePrize = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbInvoicePrize = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbInvoicePrize = new TableInfo("TB_INVOICE_PRIZE", _columnsTbInvoicePrize, _foreignKeysTbInvoicePrize, _indicesTbInvoicePrize);
        final TableInfo _existingTbInvoicePrize = TableInfo.read(_db, "TB_INVOICE_PRIZE");
        if (!_infoTbInvoicePrize.equals(_existingTbInvoicePrize)) {
          return new RoomOpenHelper.ValidationResult(false, "TB_INVOICE_PRIZE(io.jalnevik.moneyio.data.database.entity.TbInvoicePrize).\n"
                  + " Expected:\n" + _infoTbInvoicePrize + "\n"
                  + " Found:\n" + _existingTbInvoicePrize);
        }
        // TB_PARAMETER expects five columns, with only PA_ID NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTbParameter = new HashMap<String, TableInfo.Column>(5);
        _columnsTbParameter.put("PA_ID", new TableInfo.Column("PA_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbParameter.put("PA_KEY", new TableInfo.Column("PA_KEY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbParameter.put("PA_VALUE", new TableInfo.Column("PA_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbParameter.put("PA_MEMO", new TableInfo.Column("PA_MEMO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbParameter.put("PA_STATE", new TableInfo.Column("PA_STATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // With no index expected, lookups on TB_PARAMETER by PA_KEY scan the table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbParameter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbParameter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbParameter = new TableInfo("TB_PARAMETER", _columnsTbParameter, _foreignKeysTbParameter, _indicesTbParameter);
        final TableInfo _existingTbParameter = TableInfo.read(_db, "TB_PARAMETER");
        if (!_infoTbParameter.equals(_existingTbParameter)) {
          return new RoomOpenHelper.ValidationResult(false, "TB_PARAMETER(io.jalnevik.moneyio.data.database.entity.TbParameter).\n"
                  + " Expected:\n" + _infoTbParameter + "\n"
                  + " Found:\n" + _existingTbParameter);
        }
        // TB_TRANSFER expects twenty-two columns. TR_AMOUNT and TR_FEE are NOT NULL without
        // defaults, while the three rate and foreign columns have defaults.
        final HashMap<String, TableInfo.Column> _columnsTbTransfer = new HashMap<String, TableInfo.Column>(22);
        _columnsTbTransfer.put("TR_ID", new TableInfo.Column("TR_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransfer.put("TR_DATE", new TableInfo.Column("TR_DATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransfer.put("TR_TYPE", new TableInfo.Column("TR_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransfer.put("TR_CODE1", new TableInfo.Column("TR_CODE1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransfer.put("TR_CODE2", new TableInfo.Column("TR_CODE2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransfer.put("TR_CODE3", new TableInfo.Column("TR_CODE3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransfer.put("TR_MEMO", new TableInfo.Column("TR_MEMO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransfer.put("TR_FROM", new TableInfo.Column("TR_FROM", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransfer.put("TR_TO", new TableInfo.Column("TR_TO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransfer.put("TR_AMOUNT", new TableInfo.Column("TR_AMOUNT", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransfer.put("TR_FEE", new TableInfo.Column("TR_FEE", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransfer.put("CY_BID", new TableInfo.Column("CY_BID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransfer.put("CY_TYPE", new TableInfo.Column("CY_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransfer.put("CY_DAY", new TableInfo.Column("CY_DAY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransfer.put("CY_NUMBER", new TableInfo.Column("CY_NUMBER", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransfer.put("CY_SEQ", new TableInfo.Column("CY_SEQ", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransfer.put("CY_START", new TableInfo.Column("CY_START", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransfer.put("TR_AUTHOR", new TableInfo.Column("TR_AUTHOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransfer.put("TR_CREATE", new TableInfo.Column("TR_CREATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // TR_FOREIGN is expected to default to "0.0", while the two rate columns below default to
        // "1.0", matching the DDL.
        _columnsTbTransfer.put("TR_FOREIGN", new TableInfo.Column("TR_FOREIGN", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransfer.put("TR_LOCAL_RATE", new TableInfo.Column("TR_LOCAL_RATE", "REAL", true, 0, "1.0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransfer.put("TR_FOREIGN_RATE", new TableInfo.Column("TR_FOREIGN_RATE", "REAL", true, 0, "1.0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbTransfer = new HashSet<TableInfo.ForeignKey>(0);
        // TB_TRANSFER expects four indexes: TR_DATE, the TR_TO and TR_FROM date composites, and
        // CY_BID.
        final HashSet<TableInfo.Index> _indicesTbTransfer = new HashSet<TableInfo.Index>(4);
        _indicesTbTransfer.add(new TableInfo.Index("index_TB_TRANSFER_TR_DATE", false, Arrays.asList("TR_DATE")));
        _indicesTbTransfer.add(new TableInfo.Index("index_TB_TRANSFER_TR_TO_TR_DATE", false, Arrays.asList("TR_TO","TR_DATE")));
        _indicesTbTransfer.add(new TableInfo.Index("index_TB_TRANSFER_TR_FROM_TR_DATE", false, Arrays.asList("TR_FROM","TR_DATE")));
        _indicesTbTransfer.add(new TableInfo.Index("index_TB_TRANSFER_CY_BID", false, Arrays.asList("CY_BID")));
        final TableInfo _infoTbTransfer = new TableInfo("TB_TRANSFER", _columnsTbTransfer, _foreignKeysTbTransfer, _indicesTbTransfer);
        final TableInfo _existingTbTransfer = TableInfo.read(_db, "TB_TRANSFER");
        if (!_infoTbTransfer.equals(_existingTbTransfer)) {
          return new RoomOpenHelper.ValidationResult(false, "TB_TRANSFER(io.jalnevik.moneyio.data.database.entity.TbTransfer).\n"
                  + " Expected:\n" + _infoTbTransfer + "\n"
                  + " Found:\n" + _existingTbTransfer);
        }
        // TB_CURRENCY expects eleven columns, keyed by the text CU_PAIR. CU_RATE, CU_RATE_TIME and
        // CU_CREATE are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTbCurrency = new HashMap<String, TableInfo.Column>(11);
        _columnsTbCurrency.put("CU_PAIR", new TableInfo.Column("CU_PAIR", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCurrency.put("CU_NODE", new TableInfo.Column("CU_NODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCurrency.put("CU_CODE", new TableInfo.Column("CU_CODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCurrency.put("CU_VALUE", new TableInfo.Column("CU_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCurrency.put("CU_SYMBOL", new TableInfo.Column("CU_SYMBOL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCurrency.put("CU_RATE", new TableInfo.Column("CU_RATE", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCurrency.put("CU_RATE_TIME", new TableInfo.Column("CU_RATE_TIME", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCurrency.put("CU_STATE", new TableInfo.Column("CU_STATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCurrency.put("CU_SYNC", new TableInfo.Column("CU_SYNC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCurrency.put("CU_AUTHOR", new TableInfo.Column("CU_AUTHOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCurrency.put("CU_CREATE", new TableInfo.Column("CU_CREATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The currency table is expected to have no foreign keys or indexes.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbCurrency = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbCurrency = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbCurrency = new TableInfo("TB_CURRENCY", _columnsTbCurrency, _foreignKeysTbCurrency, _indicesTbCurrency);
        final TableInfo _existingTbCurrency = TableInfo.read(_db, "TB_CURRENCY");
        if (!_infoTbCurrency.equals(_existingTbCurrency)) {
          return new RoomOpenHelper.ValidationResult(false, "TB_CURRENCY(io.jalnevik.moneyio.data.database.entity.TbCurrency).\n"
                  + " Expected:\n" + _infoTbCurrency + "\n"
                  + " Found:\n" + _existingTbCurrency);
        }
        // This is reached only when every table above has matched. A null message signals success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "01df79cd690af70a51eb3b1e3423d3ea", "f8378724a4dec59af6247869fbf69d54");
    // The open-helper configuration carries the app context, the database file name from the Room
    // configuration, and the RoomOpenHelper callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so the SQLite layer actually used is whatever
    // the caller set up when building the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Room uses this tracker to tell observers which tables changed.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // The empty shadow-table map and view map mean no FTS tables or database views have to be
    // resolved to underlying tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The listed names must match the tables in createAllTables. A table left off this list would
    // not notify observers when it is written.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TB_ACCOUNT","TB_ACCOUNT_GROUP","TB_BOOK","TB_CATEGORY","TB_CATEGORY_POOL","TB_CATEGORY_TIER","TB_DICTIONARY","TB_DUAL","TB_EXPENSES","TB_INCOME","TB_INVOICE_CARRIER","TB_INVOICE_HEAD","TB_INVOICE_ITEM","TB_INVOICE_PRIZE","TB_PARAMETER","TB_TRANSFER","TB_CURRENCY");
  }

  /**
   * Deletes every row from every data table but keeps the tables, indexes and room_master_table.
   */
  @Override
  public void clearAllTables() {
    // The inherited check rejects calls made on the main thread, because this does a lot of
    // blocking disk work.
    super.assertNotMainThread();
    // Fetched before the transaction so that the finally block can run the checkpoint and VACUUM
    // on the same handle.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seventeen deletes run in one transaction, so if any of them throws, none of the
      // deletions are committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TB_ACCOUNT`");
      _db.execSQL("DELETE FROM `TB_ACCOUNT_GROUP`");
      _db.execSQL("DELETE FROM `TB_BOOK`");
      _db.execSQL("DELETE FROM `TB_CATEGORY`");
      _db.execSQL("DELETE FROM `TB_CATEGORY_POOL`");
      _db.execSQL("DELETE FROM `TB_CATEGORY_TIER`");
      _db.execSQL("DELETE FROM `TB_DICTIONARY`");
      _db.execSQL("DELETE FROM `TB_DUAL`");
      _db.execSQL("DELETE FROM `TB_EXPENSES`");
      _db.execSQL("DELETE FROM `TB_INCOME`");
      _db.execSQL("DELETE FROM `TB_INVOICE_CARRIER`");
      // Heads are deleted before items. With foreign keys on, the cascade already removes every
      // item row, so the next delete finds the item table empty.
      _db.execSQL("DELETE FROM `TB_INVOICE_HEAD`");
      _db.execSQL("DELETE FROM `TB_INVOICE_ITEM`");
      _db.execSQL("DELETE FROM `TB_INVOICE_PRIZE`");
      _db.execSQL("DELETE FROM `TB_PARAMETER`");
      _db.execSQL("DELETE FROM `TB_TRANSFER`");
      _db.execSQL("DELETE FROM `TB_CURRENCY`");
      // Marks the transaction as successful. If any earlier delete throws, this line is skipped
      // and endTransaction rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction never stays open.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file. The returned cursor is
      // closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses to VACUUM inside a transaction. If an outer transaction is still open, for
      // example when this was called inside one, the VACUUM is skipped and the file is not
      // compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Uses double-checked locking. The volatile field is read without a lock, and only a null value
   * leads into synchronized(this), where the field is checked again. Two threads racing on the
   * first call therefore still end up sharing one instance.
   */
  @Override
  public CategoryTierQueries currencyDao() {
    if (_currencyDao != null) {
      return _currencyDao;
    } else {
      // The check inside the lock is needed because another thread may have filled the field while
      // this one waited for the monitor.
      synchronized(this) {
        if(_currencyDao == null) {
          _currencyDao = new CurrencyDaoImpl(this);
        }
        return _currencyDao;
      }
    }
  }

  /**
   * Dictionary accessor that returns the cached instance, or builds one under the lock on the
   * first call.
   */
  @Override
  public DictionaryDao dictionaryDao() {
    if (_dictionaryDao != null) {
      return _dictionaryDao;
    } else {
      synchronized(this) {
        if(_dictionaryDao == null) {
          _dictionaryDao = new DictionaryDaoImpl(this);
        }
        return _dictionaryDao;
      }
    }
  }

  /**
   * Returns the instance stored in _expenseDao. The object built on the first call is the only one
   * this database ever returns from this method.
   */
  @Override
  public DictionaryDao2 expenseDao() {
    if (_expenseDao != null) {
      return _expenseDao;
    } else {
      synchronized(this) {
        if(_expenseDao == null) {
          _expenseDao = new ExpenseDaoImpl(this);
        }
        return _expenseDao;
      }
    }
  }

  /**
   * The income accessor is built lazily and then returned from the unlocked fast path on every
   * later call.
   */
  @Override
  public IncomeQueryDao incomeQueryDao() {
    if (_incomeQueryDao != null) {
      return _incomeQueryDao;
    } else {
      synchronized(this) {
        if(_incomeQueryDao == null) {
          _incomeQueryDao = new IncomeDaoImpl(this);
        }
        return _incomeQueryDao;
      }
    }
  }

  /**
   * The carrier accessor follows the same double-checked pattern. The constructor receives this
   * database so the implementation can run queries against it.
   */
  @Override
  public InvoiceCarrierDao invoiceCarrierDao() {
    if (_invoiceCarrierDao != null) {
      return _invoiceCarrierDao;
    } else {
      synchronized(this) {
        if(_invoiceCarrierDao == null) {
          _invoiceCarrierDao = new InvoiceCarrierDaoImpl(this);
        }
        return _invoiceCarrierDao;
      }
    }
  }

  /**
   * Returns the cached head accessor. On the first call it is built under the lock and exposed
   * through its base type.
   */
  @Override
  public InvoiceHeadDaoBase invoiceHeadDao() {
    if (_invoiceHeadDao != null) {
      return _invoiceHeadDao;
    } else {
      synchronized(this) {
        if(_invoiceHeadDao == null) {
          _invoiceHeadDao = new InvoiceHeadDao(this);
        }
        return _invoiceHeadDao;
      }
    }
  }

  /**
   * Returns the cached object from _invoiceItemDao, constructed once inside the lock on first
   * demand.
   */
  @Override
  public InvoiceItemDaoBase invoiceItemDao() {
    if (_invoiceItemDao != null) {
      return _invoiceItemDao;
    } else {
      synchronized(this) {
        if(_invoiceItemDao == null) {
          _invoiceItemDao = new InvoicePrizeDao(this);
        }
        return _invoiceItemDao;
      }
    }
  }

  /**
   * Returns one shared DaoMutations instance, created on first use.
   */
  @Override
  public DaoMutations daoMutations() {
    if (_daoMutations != null) {
      return _daoMutations;
    } else {
      synchronized(this) {
        if(_daoMutations == null) {
          _daoMutations = new TransferDaoImpl(this);
        }
        return _daoMutations;
      }
    }
  }

  /**
   * The currency-pair accessor is created once and returned from the volatile field afterwards.
   */
  @Override
  public CurrencyPairQueries currencyPairQueries() {
    if (_currencyPairQueries != null) {
      return _currencyPairQueries;
    } else {
      synchronized(this) {
        if(_currencyPairQueries == null) {
          _currencyPairQueries = new CurrencyPairDao(this);
        }
        return _currencyPairQueries;
      }
    }
  }

  /**
   * Lazily builds the invoice query object and caches it for all later callers.
   */
  @Override
  public InvoiceDao invoiceDao() {
    if (_invoiceDao != null) {
      return _invoiceDao;
    } else {
      synchronized(this) {
        if(_invoiceDao == null) {
          _invoiceDao = new InvoiceDao(this);
        }
        return _invoiceDao;
      }
    }
  }

  /**
   * Returns the fully qualified app.db.query.AccountDao instance, built once under the lock.
   */
  @Override
  public app.db.query.AccountDao queryBase() {
    if (_queryBase != null) {
      return _queryBase;
    } else {
      synchronized(this) {
        if(_queryBase == null) {
          _queryBase = new app.db.query.AccountDao(this);
        }
        return _queryBase;
      }
    }
  }

  /**
   * Returns the app.db.dao.InvoiceItemDao view. It is backed by the instance created on the first
   * call and kept in _tbInvoiceItemDao.
   */
  @Override
  public app.db.dao.InvoiceItemDao tbInvoiceItemDao() {
    if (_tbInvoiceItemDao != null) {
      return _tbInvoiceItemDao;
    } else {
      synchronized(this) {
        if(_tbInvoiceItemDao == null) {
          _tbInvoiceItemDao = new app.db.dao.InvoiceItemDao_Impl(this);
        }
        return _tbInvoiceItemDao;
      }
    }
  }

  /**
   * The ledger accessor is created on first use and then shared.
   */
  @Override
  public LedgerQueryDao ledgerQueryDao() {
    if (_ledgerQueryDao != null) {
      return _ledgerQueryDao;
    } else {
      synchronized(this) {
        if(_ledgerQueryDao == null) {
          _ledgerQueryDao = new LedgerQueryDao(this);
        }
        return _ledgerQueryDao;
      }
    }
  }

  /**
   * Parameter accessor with the same null-check, lock and recheck sequence as the others.
   */
  @Override
  public ParameterDao parameterDao() {
    if (_parameterDao != null) {
      return _parameterDao;
    } else {
      synchronized(this) {
        if(_parameterDao == null) {
          _parameterDao = new ParameterDao_Impl(this);
        }
        return _parameterDao;
      }
    }
  }

  /**
   * Builds the report object once. invoiceQueryContract() routes through this method, so it shares
   * the same instance.
   */
  @Override
  public ReportDao reportDao() {
    if (_reportDao != null) {
      return _reportDao;
    } else {
      synchronized(this) {
        if(_reportDao == null) {
          _reportDao = new ReportDao(this);
        }
        return _reportDao;
      }
    }
  }

  /**
   * Returns the DataStore cached in _dataStore, created under the lock on the first call.
   */
  @Override
  public DataStore dataStore() {
    if (_dataStore != null) {
      return _dataStore;
    } else {
      synchronized(this) {
        if(_dataStore == null) {
          _dataStore = new AccountDao_Impl(this);
        }
        return _dataStore;
      }
    }
  }

  /**
   * The book accessor is cached after its first construction.
   */
  @Override
  public BookDao bookDao() {
    if (_bookDao != null) {
      return _bookDao;
    } else {
      synchronized(this) {
        if(_bookDao == null) {
          _bookDao = new BookDao_Impl(this);
        }
        return _bookDao;
      }
    }
  }

  /**
   * The category accessor is built lazily and returned directly on later calls.
   */
  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDaoImpl(this);
        }
        return _categoryDao;
      }
    }
  }

  /**
   * The tier accessor is cached in _categoryTierDao. transferSummaryDao() delegates here, so both
   * methods return the same object.
   */
  @Override
  public CategoryTierDao categoryTierDao() {
    if (_categoryTierDao != null) {
      return _categoryTierDao;
    } else {
      synchronized(this) {
        if(_categoryTierDao == null) {
          _categoryTierDao = new CategoryTierDao(this);
        }
        return _categoryTierDao;
      }
    }
  }

  /**
   * Keeps no field of its own. Delegating to categoryTierDao() means the first call to either
   * method creates the shared instance, and later calls to either return it.
   */
  @Override
  public TransferSummaryDao transferSummaryDao() {
    // TB_CATEGORY_TIER's DAO is also its TransferSummaryDao.
    return categoryTierDao();
  }

  /**
   * Delegates to reportDao(), so this contract and the report accessor are one object and share
   * its lazy creation.
   */
  @Override
  public InvoiceQueryContract invoiceQueryContract() {
    return reportDao();
  }

  /**
   * Returns the app.db.query.CategoryTierQueries implementation, created once. It is separate from
   * the object cached in _currencyDao even though the two types have the same simple name.
   */
  @Override
  public app.db.query.CategoryTierQueries categoryTierQueries() {
    if (_categoryTierQueries != null) {
      return _categoryTierQueries;
    } else {
      synchronized(this) {
        if(_categoryTierQueries == null) {
          _categoryTierQueries = new CategoryTierQueryImpl(this);
        }
        return _categoryTierQueries;
      }
    }
  }

  /**
   * The record-sink accessor is created on first use and cached in _recordSink.
   */
  @Override
  public RecordSink recordSink() {
    if (_recordSink != null) {
      return _recordSink;
    } else {
      synchronized(this) {
        if(_recordSink == null) {
          _recordSink = new DatabaseRef(this);
        }
        return _recordSink;
      }
    }
  }

  /**
   * The record-source accessor follows the same lazy, lock-guarded creation. Like every accessor
   * here, it passes this database to the implementation's constructor.
   */
  @Override
  public RecordSource recordSource() {
    if (_recordSource != null) {
      return _recordSource;
    } else {
      synchronized(this) {
        if(_recordSource == null) {
          _recordSource = new CategoryTierDaoImpl(this);
        }
        return _recordSource;
      }
    }
  }
}
