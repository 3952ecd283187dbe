package app.db

import androidx.test.core.app.ApplicationProvider
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before

/** The database as the app builds it: App starts under Robolectric, seeds it, and loads its values. */
abstract class DbTest {
    lateinit var db: MoneyIODatabase

    @Before
    fun start() {
        ApplicationProvider.getApplicationContext<App>()
        val deadline = System.currentTimeMillis() + 20_000
        while (App.sortEndDate == 20991231 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue("App values were not loaded", App.sortEndDate != 20991231)
        db = MoneyIODatabase.getDatabase(ApplicationProvider.getApplicationContext())
    }

    @After
    fun closeDatabase() {
        MoneyIODatabase.instance?.close()
        MoneyIODatabase.instance = null
        App.sortEndDate = 20991231
    }

    /** Room refuses the main thread, as the app's screens do: each test body runs on a worker. */
    fun off(block: () -> Unit) {
        var failure: Throwable? = null
        Thread { try { block() } catch (t: Throwable) { failure = t } }.apply { start(); join() }
        failure?.let { throw it }
    }

    fun sql(sql: String) = db.openHelper.writableDatabase.execSQL(sql)

    fun <T> rows(sql: String, read: (android.database.Cursor) -> T): List<T> =
        db.openHelper.readableDatabase.query(sql).use { c -> ArrayList<T>().apply { while (c.moveToNext()) add(read(c)) } }

    fun int(sql: String): Int = rows(sql) { it.getInt(0) }.single()

    fun str(sql: String): String? = rows(sql) { it.getString(0) }.single()

    /** The default account the fresh install creates. */
    val account: String get() = str("SELECT AC_NO FROM TB_ACCOUNT WHERE AC_TYPE = 'AC'")!!
}
