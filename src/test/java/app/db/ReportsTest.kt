/*
 * Checks the ReportDao queries on the seeded database, with expenses booked on the default account
 * through ExpenseDaoImpl.
 */
package app.db

import app.db.dao.ExpenseDaoImpl
import app.db.model.Settlement
import app.format.Formatting
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The report queries (ReportDao). */
@RunWith(RobolectricTestRunner::class)
class ReportsTest : DbTest() {

    /**
     * Every row books on the default account with sender sys10002; only id, date, code and amount
     * vary.
     */
    private fun expense(id: String, date: Int, code: String, amount: Double) =
        Settlement().apply { batchId = id; count = date; memo = account; sender = "sys10002"; receiver = code; total = amount }

    @Test
    fun dateRangeSpansTheRecords() = off {
        (db.expenseDao() as ExpenseDaoImpl).insertAll(listOf(Settlement().apply { batchId = "E1"; count = 20200105; memo = account }))
        // getDateRange returns one string, the first and last date joined by a comma.
        val range = runBlocking { db.reportDao().getDateRange() }.single().split(",")
        assertEquals("20200105", range[0])
        // The end is only checked to lie after the record, since the inserted row does not fix it.
        assertEquals(true, range[1].toInt() > 20200105)
    }

    @Test
    fun summaryRanksTheCodesOfThePeriod() = off {
        val today = Formatting.today()
        // Dates come from today, so E1 and E2 fall in the current month and E4 in the month
        // before.
        val start = Formatting.firstDayOfMonth(today)
        (db.expenseDao() as ExpenseDaoImpl).insertAll(listOf(
            expense("E1", start, "sys20021", 30.0), expense("E2", today, "sys20021", 20.0),
            expense("E3", today, "sys20022", 10.0), expense("E4", Formatting.addMonths(start, -1), "sys20022", 99.0),
        ))
        val rows = runBlocking { db.reportDao().loadSummary(start, today, "KEX", "%", 10, listOf(account), "%") }
        assertEquals(listOf("sys20021", "sys20022"), rows.map { it.roCode })
        assertEquals(listOf(50.0, 10.0), rows.map { it.roReAmount })
        assertEquals(listOf(2, 1), rows.map { it.roCount })
        // Shares of 60: 50/60 gives 83.3 and 10/60 gives 16.7, rounded to one decimal; E4's 99 is
        // outside the period.
        assertEquals(listOf(83.3, 16.7), rows.map { it.roReSumRatio })
        // Other accounts are left out; the rank limits the rows.
        assertEquals(0, runBlocking { db.reportDao().loadSummary(start, today, "KEX", "%", 10, listOf("none"), "%") }.size)
        assertEquals(1, runBlocking { db.reportDao().loadSummary(start, today, "KEX", "%", 1, listOf(account), "%") }.size)
    }
}
