package io.jalnevik.moneyio.base

import androidx.test.core.app.ApplicationProvider
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The app's start on a fresh install, through App as Robolectric creates it. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun closeDatabase() {
        MoneyIODatabase.instance?.close()
        MoneyIODatabase.instance = null
        // App's values live in its companion, which outlives one test.
        App.sortEndDate = 20991231
    }

    private fun count(sql: String): Int =
        MoneyIODatabase.instance!!.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getInt(0) }

    /** App.onCreate loads its values on a background coroutine: the last one set is sortEndDate. */
    private fun awaitLoaded() {
        val deadline = System.currentTimeMillis() + 20_000
        while (App.sortEndDate == 20991231 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue("App values were not loaded", App.sortEndDate != 20991231)
    }

    private fun ymd(daysFromToday: Int): Int = Calendar.getInstance().let {
        it.add(Calendar.DAY_OF_MONTH, daysFromToday)
        SimpleDateFormat("yyyyMMdd", Locale.US).format(it.time).toInt()
    }

    @Test
    fun freshInstallSeedsTheDatabaseAndLoadsAppValues() {
        val app = ApplicationProvider.getApplicationContext<App>()
        assertEquals(app, App.instance)
        awaitLoaded()

        assertEquals(5000, count("SELECT COUNT(*) FROM TB_DUAL"))
        assertEquals(1, count("SELECT COUNT(*) FROM TB_BOOK"))
        assertEquals(1, count("SELECT COUNT(*) FROM TB_ACCOUNT WHERE AC_TYPE = 'AC'"))
        assertTrue(count("SELECT COUNT(*) FROM TB_CATEGORY") > 0)
        assertTrue(count("SELECT COUNT(*) FROM TB_CATEGORY_TIER WHERE CT_CODE = 'sys20206'") > 0)
        assertEquals(1, count("SELECT COUNT(*) FROM TB_CURRENCY WHERE CU_CODE = 'TWD'"))

        // The book's UUID is the user id and prefixes the device UUID; its currency is the session key.
        assertEquals(3, App.userId!!.length)
        assertTrue(App.deviceUuid.startsWith(App.userId!!))
        assertEquals(10, App.deviceUuid.length)
        assertNotNull(App.sessionKey)
        assertTrue(App.baseUrl.startsWith("https://"))
        assertFalse(App.appId.isEmpty())
        assertFalse(App.appLanguageTag.isEmpty())
        assertEquals("r_month_today", App.defaultRangeType)
        assertEquals(-1, App.defaultSortDate)
        assertEquals("sys20206", App.colorSys20206.code)
        assertEquals("AL", App.colorAL.code)
        // With no records the date range runs from yesterday to the day after tomorrow.
        assertEquals(ymd(-1), App.sortStartDate)
        assertEquals(ymd(2), App.sortEndDate)
    }

    @Test
    fun secondStartKeepsTheRows() {
        val app = ApplicationProvider.getApplicationContext<App>()
        awaitLoaded()
        val userId = App.userId
        val tiers = count("SELECT COUNT(*) FROM TB_CATEGORY_TIER")
        closeDatabase()

        app.onCreate()
        awaitLoaded()
        assertEquals(userId, App.userId)
        assertEquals(1, count("SELECT COUNT(*) FROM TB_BOOK"))
        assertEquals(5000, count("SELECT COUNT(*) FROM TB_DUAL"))
        assertEquals(tiers, count("SELECT COUNT(*) FROM TB_CATEGORY_TIER"))
    }
}
