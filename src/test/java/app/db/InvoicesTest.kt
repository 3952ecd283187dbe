/*
 * Checks invoice heads, items, carriers and prize rows on the seeded database. Heads go through
 * InvoiceHeadDao and items are inserted by raw SQL through item. searchInvoices and
 * findInvoiceSummaries are then checked against the sums and counts that follow from those rows.
 */
package app.db

import app.db.dao.InvoiceCarrierDaoImpl
import app.db.dao.InvoiceHeadDao
import app.db.dao.InvoicePrizeDao
import app.db.model.InvoicePrize
import app.db.model.Note
import app.db.model.Ticket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Invoice heads, their items, carriers and prize numbers, and the invoice list query. */
@RunWith(RobolectricTestRunner::class)
class InvoicesTest : DbTest() {

    private fun head(id: String, no: String, day: Int, total: Double) = Ticket().apply {
        this.id = id; number = no; month = "11304"; date = day; amount = total; retailName = "Shop"; state = "N"
        cardNo = "/ABC1234"; split = "N"; prize = "X"; localRate = 1.0
    }

    /**
     * Builds the INSERT text directly; a null code becomes SQL NULL rather than a quoted string,
     * which is how an item is left without a category.
     */
    private fun item(ih: String, seq: Int, amount: Double, bid: String, code: String?) =
        sql("INSERT INTO TB_INVOICE_ITEM (IH_ID, II_SEQ, II_NAME, II_SALE_AMOUNT, II_SALE_QTY, II_REAL_AMOUNT, II_TYPE, CY_BID, CT_CODE2, II_CREATE) " +
            "VALUES ('$ih', $seq, 'item$seq', $amount, 1, $amount, 'C', '$bid', ${code?.let { "'$it'" } ?: "NULL"}, 0)")

    @Test
    fun invoicesOfAPeriodWithTheirItems() = off {
        val heads = db.invoiceHeadDao() as InvoiceHeadDao
        heads.insert(head("H1", "AB12345678", 20240301, 100.0))
        heads.insertAll(listOf(head("H2", "AB00000002", 20240331, 30.0), head("H3", "AB00000003", 20240401, 5.0)))
        // H1 gets 60 and -10 under B1 and 50 under B2 with no code; H2 and H3 get one item each.
        item("H1", 1, 60.0, "B1", "sys20206"); item("H1", 2, -10.0, "B1", "sys20206"); item("H1", 3, 50.0, "B2", null)
        item("H2", 1, 30.0, "B3", "sys20206"); item("H3", 1, 5.0, "B4", "sys20206")
        // The same id again is refused.
        try { heads.insert(head("H1", "X", 20240301, 1.0)); fail() } catch (e: android.database.SQLException) {}

        // The period covers H1 on its first day and H2 on its last; H3 on 20240401 falls outside.
        val list = runBlocking { db.invoiceDao().searchInvoices(20240301, 20240331, "%", "", 1) }
        assertEquals(listOf("H1", "H2"), list.map { it.id })
        list[0].let {
            assertEquals("AB12345678", it.no); assertEquals(20240301, it.date); assertEquals(100.0, it.amount, 0.0)
            // discount equals -10, H1's only negative item.
            assertEquals("Shop", it.retailName); assertEquals(-10.0, it.discount, 0.0); assertEquals("/ABC1234", it.cardNo)
            // bid lists H1's bids comma-separated; it is compared as a set since the order is not
            // checked.
            assertEquals(setOf("B1", "B2"), it.bid.split(",").toSet())
        }
        val summaries = runBlocking { db.invoiceDao().findInvoiceSummaries("AB12345678", 20240301) }
        // Per bid of H1: B1 has 2 items, both with a code, and B2 has 1 item whose NULL code makes
        // it unlinked.
        assertEquals(listOf(2 to 0, 1 to 1), summaries.sortedBy { it.bid }.map { it.itemCount to it.unlinkCount })

        // Removing a head takes its items with it.
        heads.deleteByCode("H1")
        assertEquals(0, int("SELECT COUNT(*) FROM TB_INVOICE_ITEM WHERE IH_ID = 'H1'"))
        // Five items less H1's three leaves two, those of H2 and H3.
        assertEquals(2, int("SELECT COUNT(*) FROM TB_INVOICE_ITEM"))
    }

    @Test
    fun carriersAndPrizes() = off {
        val carriers = db.invoiceCarrierDao() as InvoiceCarrierDaoImpl
        carriers.insert(Note().apply { name = "3J0002"; code = "M"; kind = "/ABC1234"; note = "phone"; region = "u1"; status = "AC1" })
        // The second argument is a LIKE pattern: u% matches the carrier's u1, while x% below
        // matches nothing.
        carriers.findCarriers("/ABC1234", "u%").single().let {
            assertEquals("3J0002", it.name); assertEquals("M", it.code); assertEquals("phone", it.note); assertEquals("AC1", it.status)
        }
        assertEquals(0, carriers.findCarriers("/ABC1234", "x%").size)
        // Linking the carrier (code and author) to another account.
        db.invoiceCarrierDao().updateAccount("AC2", "/ABC1234", "u1")
        // updateAccount wrote AC2 into status for the carrier with that kind and u1.
        assertEquals("AC2", carriers.findCarriers("/ABC1234", "u%").single().status)

        val prizes = db.invoiceItemDao() as InvoicePrizeDao
        prizes.insert(InvoicePrize().apply { month = "11304"; superPrize = "12345678"; first1 = "11112222"; superBonus = 1.0e7; deadline = 20240805 })
        // Read back as strings by raw SQL, so the Int deadline compares as "20240805".
        assertEquals(listOf("12345678", "11112222", "20240805"),
            rows("SELECT IP_SUPER, IP_FIRST1, IP_DEADLINE FROM TB_INVOICE_PRIZE WHERE IP_MONTH = '11304'") { c -> (0..2).map { c.getString(it) } }.single())
    }
}
