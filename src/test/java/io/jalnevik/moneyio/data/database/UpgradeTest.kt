package io.jalnevik.moneyio.data.database

import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import io.jalnevik.moneyio.base.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** An install at schema version 1 is brought to 24 by the migrations MoneyIODatabase wires. */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest {

    /** Columns and tables that the migrations add after version 1. */
    private val laterColumns = mapOf(
        "TB_INVOICE_CARRIER" to listOf("IC_LINK", "AC_NO"),
        "TB_BOOK" to listOf("BO_CURRENCY"),
        "TB_ACCOUNT" to listOf("AC_LOCAL", "AC_FOREIGN", "AC_PLACE", "AC_CYCLE", "AC_SUMMARY", "AC_LOAN_AMOUNT",
            "AC_LOAN_TERM", "AC_LOAN_RATE", "AC_LOAN_TYPE", "AC_LOAN_START", "AC_LOAN_KEEP"),
        "TB_EXPENSES" to listOf("EX_LOCAL_RATE"),
        "TB_INCOME" to listOf("IN_LOCAL_RATE"),
        "TB_TRANSFER" to listOf("TR_FOREIGN", "TR_LOCAL_RATE", "TR_FOREIGN_RATE"),
        "TB_INVOICE_HEAD" to listOf("IH_LOCAL_RATE"),
        "TB_INVOICE_ITEM" to listOf("II_LOCAL_RATE"),
    )

    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @After
    fun closeDatabase() {
        MoneyIODatabase.instance?.close()
        MoneyIODatabase.instance = null
        App.sortEndDate = 20991231
    }

    @Test
    fun versionOneIsMigratedToTheCurrentSchema() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val deadline = System.currentTimeMillis() + 20_000
        while (App.sortEndDate == 20991231 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // The version-1 schema: today's tables without what later migrations add.
        val v24 = MoneyIODatabase.instance!!.openHelper.readableDatabase
            .query("SELECT sql FROM sqlite_master WHERE sql IS NOT NULL AND name LIKE '%TB_%' AND name NOT LIKE '%TB_CURRENCY%' ORDER BY type DESC")
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        closeDatabase()
        val file = app.getDatabasePath("moneyio")
        app.deleteDatabase("moneyio")

        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            v24.forEach { sql ->
                val table = Regex("`(TB_\\w+)`").find(sql)!!.groupValues[1]
                db.execSQL(laterColumns[table].orEmpty().fold(sql) { s, col -> s.replace(Regex(", `$col` [A-Z]+( NOT NULL)?( DEFAULT [0-9.]+)?"), "") })
            }
            db.execSQL("INSERT INTO TB_BOOK (BO_ALIAS,BO_UUID,BO_ABBREVIATION,BO_STATE) VALUES ('MA','U1X','A','Y')")
            db.execSQL("INSERT INTO TB_PARAMETER (PA_KEY,PA_VALUE) VALUES ('EI_BASE_URL','https://example.invalid/'),('EI_APP_ID','0'),('EI_UUID','U1XABCDEFG'),('APP_LANGUAGE_TAG','en-US')")
            db.execSQL("INSERT INTO TB_ACCOUNT (AC_ALIAS,AC_TYPE,AC_NO,AC_AMOUNT,AC_STATE,AC_STATEMENT,AC_PAYMENT,AC_SORT,AC_USAGE,AC_AUTHOR,AC_CREATE) VALUES ('Cash','AC','U1X001',0.0,'Y',1,1,1,0,'U1X',0)")
            db.execSQL("INSERT INTO TB_EXPENSES (EX_ID,EX_DATE,EX_TIME,EX_FROM,EX_AMOUNT,EX_MEMO,CY_DAY,CY_NUMBER,CY_SEQ,CY_START,EX_AUTHOR,EX_CREATE) VALUES ('U1Xe1',20200105,120000,'U1X001',42.5,'Lunch',0,0,0,0,'U1X',0)")
            db.version = 1
        }

        // A device locale with no country has no currency of its own.
        Locale.setDefault(Locale("en"))
        val db = MoneyIODatabase.getDatabase(app)
        val sqlite = db.openHelper.writableDatabase
        fun count(sql: String) = sqlite.query(sql).use { it.moveToFirst(); it.getInt(0) }
        assertEquals(24, sqlite.version)
        // The expense survives with its memo (it has no invoice) and gets the local rate column's default.
        assertEquals(1, count("SELECT COUNT(*) FROM TB_EXPENSES WHERE EX_ID = 'U1Xe1' AND EX_MEMO = 'Lunch' AND EX_LOCAL_RATE = 1.0"))
        // 18->19 creates and fills TB_CURRENCY and, with no device currency, makes TWD the book's.
        assertEquals(1, count("SELECT COUNT(*) FROM TB_CURRENCY WHERE CU_CODE = 'TWD' AND CU_STATE = 'M'"))
        assertEquals(1, count("SELECT COUNT(*) FROM TB_BOOK WHERE BO_CURRENCY IS NOT NULL"))
        // 19->20 chooses the vertical menu for a book that already has records.
        assertEquals(1, count("SELECT COUNT(*) FROM TB_PARAMETER WHERE PA_KEY = 'APP_MENU' AND PA_VALUE = 'V'"))
        assertTrue(count("SELECT COUNT(*) FROM TB_ACCOUNT WHERE AC_LOCAL IS NOT NULL") > 0)
    }
}
