/*
 * Checks the expense, income and transfer DAOs on the seeded database, and the ledger query that
 * reads them together. The helpers put the account number in memo, and in zone for a transfer's
 * target, and store each record's bid in status. That lets the test drive deletes keyed by bid or
 * by missing accounts, and the ledger's account filter.
 */
package app.db

import app.account.model.OrderInfo
import app.db.dao.ExpenseDaoImpl
import app.db.dao.IncomeDaoImpl
import app.db.dao.TransferDaoImpl
import app.db.model.Receipt
import app.db.model.Settlement
import app.db.model.Summary
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Expenses, incomes and transfers written through their DAOs and read back by the ledger. */
@RunWith(RobolectricTestRunner::class)
class RecordsTest : DbTest() {

    /**
     * bid defaults to the id, so each expense has its own bid unless one is passed.
     */
    private fun expense(id: String, date: Int, from: String, amount: Double, bid: String = id) = Settlement().apply {
        batchId = id; count = date; sender = "sys10001"; receiver = "sys20206"; channel = "lunch"; memo = from
        total = amount; status = bid; fee = 1.0
    }

    private fun income(id: String, date: Int, to: String, amount: Double) = Summary().apply {
        batchId = id; count = date; memo = to; total = amount; status = id; fee = 1.0
    }

    /**
     * Sets a fee of 2.0, which the ledger adds to the amount of a transfer out.
     */
    private fun transfer(id: String, date: Int, from: String, to: String, value: Double) = Receipt().apply {
        reference = id; count = date; name = "ATS"; memo = from; zone = to; amount = value; fee = 2.0
        status = id; low = value; high = 1.0; mid = 1.0
    }

    private fun ledger(from: Int, to: Int, accounts: List<String>): List<OrderInfo> =
        runBlocking { db.ledgerQueryDao().queryKeepLedger(from, to, accounts, 1) }

    @Test
    fun recordsOfAPeriodAndAccountReachTheLedger() = off {
        val ac = account
        (db.expenseDao() as ExpenseDaoImpl).insertAll(listOf(
            expense("E1", 20240101, ac, 100.0), expense("E2", 20240131, ac, 50.0),
            expense("E3", 20240201, ac, 7.0), expense("E4", 20240115, "other", 9.0)))
        (db.incomeQueryDao() as IncomeDaoImpl).insertAll(listOf(income("I1", 20240110, ac, 300.0)))
        (db.daoMutations() as TransferDaoImpl).insertAll(listOf(transfer("T1", 20240120, ac, "other", 40.0)))

        val rows = ledger(20240101, 20240131, listOf(ac)).filter { it.layout == "I" && it.id != "000" }
        // Both ends of the period count; another account's and a later record don't.
        assertEquals(listOf("E1", "I1", "T1", "E2"), rows.map { it.id })
        // The expected order follows the dates 20240101, 20240110, 20240120 and 20240131.
        val e1 = rows.first { it.id == "E1" }
        assertEquals(20240101, e1.date)
        assertEquals(100.0, e1.expenseAmount, 0.0)
        assertEquals("lunch", e1.memo)
        assertEquals("sys20206", e1.code)
        assertEquals("KEX", e1.type)
        assertEquals(300.0, rows.first { it.id == "I1" }.incomeAmount, 0.0)
        // A transfer out costs its amount plus the fee.
        assertEquals(42.0, rows.first { it.id == "T1" }.transferOutAmount, 0.0)
        // 100 + 50 = 150: the 1.0 fee each expense carries is not added, or the sum would be 152.
        assertEquals(150.0, runBlocking { db.ledgerQueryDao().sumKeepAmount(listOf("E1", "E2")) }, 0.0)
    }

    @Test
    fun expenseWritesFollowTheirKeys() = off {
        val dao = db.expenseDao() as ExpenseDaoImpl
        dao.insertAll(listOf(expense("E1", 20240101, account, 10.0, "B1"), expense("E2", 20240102, account, 20.0, "B1"),
            expense("E3", 20240103, account, 30.0, "B2"), expense("E4", 20240104, "gone", 40.0, "B3")))
        // Same id again: OR ABORT raises and the first row stays.
        try { dao.insertAll(listOf(expense("E1", 20240101, account, 99.0))); fail() } catch (e: android.database.SQLException) {}
        // The rejected insert left E1 with its total of 10, and findByKey lists only the rows of
        // bid B1.
        assertEquals(listOf("E1", "E2"), dao.findByKey("B1").map { it.batchId })
        val e1 = dao.findByKey("B1")[0]
        assertEquals(20240101, e1.count); assertEquals(10.0, e1.total, 0.0); assertEquals(account, e1.memo)
        assertEquals("lunch", e1.channel); assertEquals("sys20206", e1.receiver); assertEquals("B1", e1.status)

        e1.total = 11.0; e1.channel = null
        // updateAll writes null as well, so channel comes back null.
        dao.updateAll(listOf(e1))
        assertEquals(11.0, dao.findByKey("B1")[0].total, 0.0)
        assertNull(dao.findByKey("B1")[0].channel)
        // Sets channel on every row of bid B1.
        dao.updateCodes("memo", "B1")
        assertEquals(listOf("memo", "memo"), dao.findByKey("B1").map { it.channel })

        // Rows of accounts that no longer exist go; then a comma list of bids.
        dao.deleteOrphans()
        // E4 named the account gone, which has no row, so deleteOrphans removed it.
        assertEquals(0, dao.findByKey("B3").size)
        dao.deleteByCode3("B1,B2")
        // One comma-joined string removes both bids, that is E1, E2 and E3, leaving the table
        // empty.
        assertEquals(0, int("SELECT COUNT(*) FROM TB_EXPENSES"))
    }

    @Test
    fun incomeAndTransferDeletes() = off {
        val income = db.incomeQueryDao() as IncomeDaoImpl
        income.insertAll(listOf(income("I1", 20240101, account, 1.0), income("I2", 20240101, "gone", 1.0)))
        // I2's account gone has no row, so only I1 remains.
        income.deleteOrphaned()
        assertEquals(listOf("I1"), rows("SELECT IN_ID FROM TB_INCOME") { it.getString(0) })
        income.deleteByKey("I1")
        assertEquals(0, int("SELECT COUNT(*) FROM TB_INCOME"))

        val transfers = db.daoMutations() as TransferDaoImpl
        transfers.insertAll(listOf(transfer("T1", 20240101, account, account, 5.0), transfer("T2", 20240101, account, "gone", 5.0)))
        // deleteAll removes only T2, whose target account gone has no row; T1 between existing
        // accounts stays.
        transfers.deleteAll()
        assertEquals(listOf("T1"), rows("SELECT TR_ID FROM TB_TRANSFER") { it.getString(0) })
        transfers.deleteById("T1")
        assertEquals(0, int("SELECT COUNT(*) FROM TB_TRANSFER"))
    }

    @Test
    fun keepEditRewritesItsExpenseRows() = off {
        val dao = db.expenseDao()
        (dao as ExpenseDaoImpl).insertAll(listOf(expense("E1", 20240101, account, 10.0, "B1"), expense("E2", 20240102, account, 20.0, "B1")))
        // One row by its id: date, codes, memo, account, amount and rate.
        dao.updateRecord(20240301, "sys10002", "sys20207", "dinner", "other", 55.0, 2.0, "E1")
        // The arguments land in count, sender, receiver, channel, memo, total and fee, in that
        // order.
        dao.findByKey("B1")[0].let {
            assertEquals(20240301, it.count); assertEquals("sys10002", it.sender); assertEquals("sys20207", it.receiver)
            assertEquals("dinner", it.channel); assertEquals("other", it.memo); assertEquals(55.0, it.total, 0.0); assertEquals(2.0, it.fee, 0.0)
        }
        // E2, in the same bid, keeps its total: updateRecord touched one row.
        assertEquals(20.0, dao.findByKey("B1")[1].total, 0.0)
        // The cycle of every row of the bid.
        dao.updateBid("MO", 3, 12, 20240105, "B1")
        // distinct() collapses to one value since both B1 rows got the same cycle.
        assertEquals(listOf("MO 3 12 20240105"), rows("SELECT CY_TYPE || ' ' || CY_DAY || ' ' || CY_NUMBER || ' ' || CY_START FROM TB_EXPENSES") { it.getString(0) }.distinct())
        dao.deleteByKey("E2")
        // deleteByKey takes a row id, not a bid, so only E2 goes.
        assertEquals(listOf("E1"), dao.findByKey("B1").map { it.batchId })
    }
}
