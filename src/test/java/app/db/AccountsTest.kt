/*
 * Checks the account DAO on the seeded database. Rows built by loan are written through the DAO
 * and read back through findAll or raw SQL. The install's default account and its main currency
 * serve as fixed points to compare against.
 */
package app.db

import app.db.dao.AccountDao_Impl
import app.db.model.Transaction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Accounts (TB_ACCOUNT) through dataStore() = AccountDao_Impl, as the account and loan sheets use it. */
@RunWith(RobolectricTestRunner::class)
class AccountsTest : DbTest() {

    /**
     * Sets every column so the round trip can be checked field by field; memo and payee start null
     * so the currency step further down shows what gets filled in.
     */
    private fun loan(no: String) = Transaction().apply {
        title = "Car loan"; note = "AL"; category = no; amount = 1000.0; day = 5; month = 25; year = 3
        memo = null; payee = null; tag = "R"; source = "CO"; balance = 1.0; rate = 12000.0; kind = 12; fee = 2.5
        status = "E"; sortOrder = 20240105; flags = 1
    }

    @Test
    fun accountIsSavedEditedAndRemoved() = off {
        val dao = db.dataStore() as AccountDao_Impl
        // AC_ID 0 is sent as NULL, so the row takes the next id.
        val id = dao.insertAndReturnId(loan("L001"))
        // The default account already holds a row, so the new id comes after it and is above 1.
        assertTrue(id > 1)
        val row = dao.findAll("L001").single()
        assertEquals(id.toInt(), row.accountId)
        assertEquals("Car loan", row.title); assertEquals("AL", row.note); assertEquals(1000.0, row.amount, 0.0)
        assertEquals(5, row.day); assertEquals(25, row.month); assertEquals("R", row.tag); assertEquals("CO", row.source)
        assertEquals(12000.0, row.rate, 0.0); assertEquals(12, row.kind); assertEquals(2.5, row.fee, 0.0)
        assertEquals("E", row.status); assertEquals(20240105, row.sortOrder); assertEquals(1, row.flags)

        // The loan sheet's edit: the number is the last SQL parameter though the first argument.
        dao.insert("L001", "Home loan", 2000.0, 6, 26, "R", "CO", 1.0, 5000.0, 24, 1.5, "P", 20240201, 0)
        // The assertions pair the arguments with fields: Home loan to title, 2000 to amount, 6 to
        // day, 26 to month, 5000 to rate, 24 to kind, 1.5 to fee, P to status, 20240201 to
        // sortOrder and 0 to flags.
        dao.findAll("L001").single().let {
            assertEquals("Home loan", it.title); assertEquals(2000.0, it.amount, 0.0); assertEquals(6, it.day)
            assertEquals(26, it.month); assertEquals(5000.0, it.rate, 0.0); assertEquals(24, it.kind)
            assertEquals(1.5, it.fee, 0.0); assertEquals("P", it.status); assertEquals(20240201, it.sortOrder)
            assertEquals(0, it.flags)
        }

        // Currencies: a NULL one takes the main ('M') currency; a LIKE pattern sets it on matching numbers.
        dao.clearAll(); dao.open()
        // single() fails unless the seed holds exactly one currency in state M.
        val main = str("SELECT CU_CODE FROM TB_CURRENCY WHERE CU_STATE = 'M'")
        assertEquals(main, dao.findAll("L001").single().memo)
        dao.update("L%", "USD"); dao.rename("L001", "JPY")
        dao.findAll("L001").single().let { assertEquals("USD", it.memo); assertEquals("JPY", it.payee) }
        // The default account also carries the main currency in AC_LOCAL after these calls.
        assertEquals(main, str("SELECT AC_LOCAL FROM TB_ACCOUNT WHERE AC_NO = '$account'"))

        dao.deleteByKey("L001")
        assertEquals(0, dao.findAll("L001").size)
        assertEquals(1, int("SELECT COUNT(*) FROM TB_ACCOUNT"))
    }

    @Test
    fun typeWideUpdatesTouchOnlyCashBankAndCardAccounts() = off {
        val dao = db.dataStore() as AccountDao_Impl
        dao.insert(listOf(loan("L001")))
        // Blanks the three columns on every row, the default account included, so any value seen
        // next was written by the calls that follow.
        sql("UPDATE TB_ACCOUNT SET AC_PLACE = NULL, AC_CYCLE = NULL, AC_SUMMARY = 0")
        dao.close(); dao.beginTransaction(); dao.commitTransaction()
        // After all three calls the default account holds R, CO and 1.0 again;
        // getDouble(2).toString() turns the summary into "1.0" so the row compares as a list of
        // strings.
        assertEquals(listOf("R", "CO", "1.0"), rows("SELECT AC_PLACE, AC_CYCLE, AC_SUMMARY FROM TB_ACCOUNT WHERE AC_NO = '$account'") {
            listOf(it.getString(0), it.getString(1), it.getDouble(2).toString()) }.single())
        assertEquals(null, str("SELECT AC_PLACE FROM TB_ACCOUNT WHERE AC_NO = 'L001'"))
    }

    @Test
    fun importRefreshesAccountUsageAndRewritesAccounts() = off {
        val dao = db.dataStore()
        (dao as AccountDao_Impl).insert(listOf(loan("L001").apply { zone = "me"; createdAt = 0 }, loan("L002").apply { zone = "me"; createdAt = 0 }))
        sql("UPDATE TB_ACCOUNT SET AC_USAGE = 0")
        (db.expenseDao() as app.db.dao.ExpenseDaoImpl).insertAll(listOf("E1", "E2").map { app.db.model.Settlement().apply { batchId = it; memo = "L001" } })
        // Usage counts the account's expenses; the unused account of the author goes.
        dao.updateUsage()
        assertEquals(2, int("SELECT AC_USAGE FROM TB_ACCOUNT WHERE AC_NO = 'L001'"))
        // zone is stored as AC_AUTHOR, as the query below reads it; with createdAt and the first
        // argument both 0, L002, which no expense names, goes and L001 stays.
        dao.deleteUnused(0, "me")
        assertEquals(listOf("L001"), rows("SELECT AC_NO FROM TB_ACCOUNT WHERE AC_AUTHOR = 'me'") { it.getString(0) })
        // The arguments land in title, note, amount, day, month, zone and createdAt, with the
        // account number last.
        dao.modify("Wallet", "AB", 9.0, 1, 2, "you", 7, "L001")
        dao.findAll("L001").single().let {
            assertEquals(listOf("Wallet", "AB", "you"), listOf(it.title, it.note, it.zone))
            assertEquals(9.0, it.amount, 0.0); assertEquals(1, it.day); assertEquals(2, it.month); assertEquals(7L, it.createdAt)
        }
    }
}
