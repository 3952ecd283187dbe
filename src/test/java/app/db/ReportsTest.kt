package app.db

import app.db.dao.ExpenseDaoImpl
import app.db.model.Settlement
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The report queries (ReportDao). */
@RunWith(RobolectricTestRunner::class)
class ReportsTest : DbTest() {

    @Test
    fun dateRangeSpansTheRecords() = off {
        (db.expenseDao() as ExpenseDaoImpl).insertAll(listOf(Settlement().apply { batchId = "E1"; count = 20200105; memo = account }))
        val range = runBlocking { db.reportDao().getDateRange() }.single().split(",")
        assertEquals("20200105", range[0])
        assertEquals(true, range[1].toInt() > 20200105)
    }
}
