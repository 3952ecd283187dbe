/*
 * Defines the app's database as an abstract class whose abstract accessors return its data-access
 * objects, and gives out one shared instance. getDatabase forwards to the shared Companion. The
 * Companion returns the volatile instance field when it is already set. Otherwise it locks, checks
 * again, builds a database named "moneyio" from the application context with
 * MoneyIOMigration.CALLBACK and the MoneyIOMigration steps attached, and stores the result in
 * instance. Every later call, from any thread, then gets that same object without locking.
 */
package io.jalnevik.moneyio.data.database;

import android.content.Context;

import java.util.ArrayList;

import app.db.dao.InvoiceHeadDaoBase;
import app.db.dao.BookDaoBase;
import app.db.dao.CategoryDao;
import app.db.dao.CategoryTierDao;
import app.db.dao.DaoMutations;
import app.db.dao.DataStore;
import app.db.dao.DictionaryDao;
import app.db.dao.DictionaryDao2;
import app.db.dao.IncomeQueryDao;
import app.db.dao.InvoiceCarrierDao;
import app.db.dao.InvoiceItemDaoBase;
import app.db.dao.ParameterDao;
import app.db.dao.TransferSummaryDao;
import app.db.query.CategoryTierQueries;
import app.db.query.CurrencyPairQueries;
import app.db.query.InvoiceDao;
import app.db.query.InvoiceQueryContract;
import app.db.query.LedgerQueryDao;
import app.db.query.QueryBase;
import app.db.query.RecordSink;
import app.db.query.RecordSource;
import app.db.query.ReportDao;

import y1.s.j;

public abstract class MoneyIODatabase extends j {

    /**
     * Written only inside the Companion's lock. It is volatile, so a thread that reads it without
     * the lock sees either null or the completed database.
     */
    public static volatile MoneyIODatabase instance;

    public abstract DictionaryDao2 expenseDao();

    public abstract IncomeQueryDao incomeQueryDao();

    public abstract InvoiceItemDaoBase invoiceItemDao();

    public abstract DaoMutations daoMutations();

    public abstract CurrencyPairQueries currencyPairQueries();

    public abstract CategoryTierQueries categoryTierQueries();

    public abstract InvoiceQueryContract invoiceQueryContract();

    public abstract DataStore dataStore();

    public abstract BookDaoBase bookDao();

    public abstract CategoryDao categoryDao();

    public abstract TransferSummaryDao transferSummaryDao();

    public abstract CategoryTierDao categoryTierDao();

    public abstract DictionaryDao dictionaryDao();

    public abstract InvoiceHeadDaoBase invoiceHeadDao();
    public abstract InvoiceCarrierDao invoiceCarrierDao();

    public abstract RecordSink recordSink();

    public abstract RecordSource recordSource();

    /**
     * Returns app.db.dao.CategoryTierQueries, a different type from the
     * app.db.query.CategoryTierQueries that categoryTierQueries() returns.
     */
    public abstract app.db.dao.CategoryTierQueries currencyDao();

    public abstract ParameterDao parameterDao();

    public abstract InvoiceDao invoiceDao();

    public abstract LedgerQueryDao ledgerQueryDao();

    public abstract ReportDao reportDao();

    /** The query-side account DAO (app.db.query.AccountDao); callers cast it where they need its queries. */
    public abstract QueryBase queryBase();

    /** TB_INVOICE_ITEM writes (invoiceItemDao() is the prize table's). */
    public abstract app.db.dao.InvoiceItemDao tbInvoiceItemDao();

    /**
     * Kotlin callers reach the shared database as MoneyIODatabase.getDatabase(context).
     */
    public static MoneyIODatabase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    /**
     * The shared Companion instance that getDatabase calls and that getDatabase locks on. The null
     * argument fills a marker parameter that the constructor ignores.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final MoneyIODatabase getDatabase(Context context) {
            a2.p.c.j.e(context, "context");
            // Reads the field once into a local, so the null test and the return use the same
            // value and the common path takes no lock.
            MoneyIODatabase tmpInstance = MoneyIODatabase.instance;
            if (tmpInstance != null) {
                return tmpInstance;
            }
            MoneyIODatabase db;
            synchronized (this) {
                // A caller that waited on the lock returns the database the first one built.
                if (MoneyIODatabase.instance != null) {
                    return MoneyIODatabase.instance;
                }
                // Uses the application context, so the long-lived shared instance keeps no
                // reference to the caller's context, which may be a short-lived activity.
                j.a builder = y1.b.k.j.e.V(context.getApplicationContext(), MoneyIODatabase.class, "moneyio");
                j.Callback callback = MoneyIOMigration.CALLBACK;
                // The builder's callback list may still be null here, so it is created before the
                // callback is appended.
                if (builder.d == null) {
                    builder.d = new ArrayList<>();
                }
                builder.d.add(callback);
                // Passes the 23 migration objects in order, named from 1_2 up to 23_24.
                builder.a(MoneyIOMigration.MIGRATION_1_2, MoneyIOMigration.MIGRATION_2_3, MoneyIOMigration.MIGRATION_3_4, MoneyIOMigration.MIGRATION_4_5, MoneyIOMigration.MIGRATION_5_6, MoneyIOMigration.MIGRATION_6_7, MoneyIOMigration.MIGRATION_7_8, MoneyIOMigration.MIGRATION_8_9, MoneyIOMigration.MIGRATION_9_10, MoneyIOMigration.MIGRATION_10_11, MoneyIOMigration.MIGRATION_11_12, MoneyIOMigration.MIGRATION_12_13, MoneyIOMigration.MIGRATION_13_14, MoneyIOMigration.MIGRATION_14_15, MoneyIOMigration.MIGRATION_15_16, MoneyIOMigration.MIGRATION_16_17, MoneyIOMigration.MIGRATION_17_18, MoneyIOMigration.MIGRATION_18_19, MoneyIOMigration.MIGRATION_19_20, MoneyIOMigration.MIGRATION_20_21, MoneyIOMigration.MIGRATION_21_22, MoneyIOMigration.MIGRATION_22_23, MoneyIOMigration.MIGRATION_23_24);
                j built = builder.b();
                a2.p.c.j.d(built, "Room.databaseBuilder(\n  \u2026                 .build()");
                // Sets the static field and the local in one step inside the lock. The instance is
                // therefore published before the lock is released, and this caller returns the
                // same object that later callers read.
                db = MoneyIODatabase.instance = (MoneyIODatabase) built;
            }
            return db;
        }
    }
}
