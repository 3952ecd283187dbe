package io.jalnevik.moneyio.ui

import io.jalnevik.moneyio.ui.InvoiceTestSupport.row
import io.jalnevik.moneyio.ui.InvoiceTestSupport.seedInvoice
import io.jalnevik.moneyio.ui.InvoiceTestSupport.sql
import io.jalnevik.moneyio.ui.InvoiceTestSupport.strings

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.account.model.InvoiceItem
import app.format.Formatting
import app.network.server.InvoiceBook
import app.network.server.PrizeBook
import app.network.server.StandInServer
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** An invoice's content, the prize terms, and the unlinked, winning and last invoices (a zh-TW device). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rTW")
class InvoiceScreensTest {
    private val today = Formatting.today()
    private val yesterday = Formatting.addDays(today, -1)

    @After fun close() {
        StandInServer.stop()
        PrizeBook.remove("11306")
        HomeTestSupport.close()
    }

    /** The vertical home's "invoice" entry: the invoice list of yesterday and today, loaded. */
    private fun invoiceList(): InvoiceActivity {
        HomeTestSupport.setMenu("V")
        val keep = HomeTestSupport.startHome(KeepActivity::class.java)
        // The seeded invoices are this book's own (App has read the book by now).
        sql("UPDATE TB_INVOICE_HEAD SET IH_AUTHOR = '${App.userId}'")
        KeepActivity.openInvoice(keep)
        val invoices = Robolectric.buildActivity(InvoiceActivity::class.java, HomeTestSupport.nextStarted(keep)).setup().get()
        invoices.beginDate = yesterday; invoices.endDate = today
        invoices.loadData()
        HomeTestSupport.idleUntil { invoices.ihAdapter.data.isNotEmpty() && invoices.menuAdapter!!.data.isNotEmpty() }
        return invoices
    }

    /** Taps the menu entry [key] of [invoices]; builds the screen it opens. */
    private fun <T : android.app.Activity> fromMenu(invoices: InvoiceActivity, key: String, cls: Class<T>): T {
        row(invoices.binding.recyclerView1, invoices.menuAdapter!!.data.indexOfFirst { it.code == key }).performClick()
        val intent = HomeTestSupport.nextStarted(invoices)
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun content(intent: Intent): InvoiceContentActivity {
        assertEquals(InvoiceContentActivity::class.java.name, intent.component!!.className)
        val content = Robolectric.buildActivity(InvoiceContentActivity::class.java, intent).setup().get()
        // The loader ends by filling the term (a placeholder while it is empty).
        HomeTestSupport.idleUntil { content.binding.ihMonth.text.isNotEmpty() }
        return content
    }

    @Test
    fun anInvoiceShowsItsItemsOpensItsRecordSharesAndTheUnlinkedOneIsSplitOrRemoved() {
        seedInvoice("h1", yesterday, 10.0, "sys20207")
        seedInvoice("h2", today, 20.0, null)
        // h1's item is booked into record bh1.
        RecordSeed.appReady()
        RecordSeed.expense("bh1", "lunch", 10.0, date = yesterday)
        val invoices = invoiceList()

        // A booked invoice: its head and item; "edit" opens the record its item is booked into.
        row(invoices.binding.recyclerView3, invoices.ihAdapter.data.indexOfFirst { it.id == "h1" }).performClick()
        val booked = content(HomeTestSupport.nextStarted(invoices))
        assertEquals("ABh1", booked.binding.ihNo.text.toString())
        assertEquals(listOf("item"), booked.icAdapter.data.map { it.name })
        assertEquals(View.VISIBLE, booked.binding.ihEdit.visibility)
        assertEquals(View.GONE, booked.binding.ihRemove.visibility)
        booked.binding.ihEdit.performClick()
        val editor = HomeTestSupport.nextStarted(booked)
        assertEquals(KeepEditorActivity::class.java.name, editor.component!!.className)
        assertEquals("bh1", editor.getStringExtra("ipKeId"))
        // Share: the invoice as text.
        booked.binding.appSummarizeLayout.stIcon.performClick()
        val share = HomeTestSupport.nextStarted(booked)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertTrue((share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!).contains("ABh1"))

        // An unlinked invoice: split takes it to the reorganize screen; remove asks, then it goes and the screen closes.
        val unlinked = content(Intent(invoices, InvoiceContentActivity::class.java).putExtra("ipIhId", "h2"))
        assertEquals(View.VISIBLE, unlinked.binding.ihRemove.visibility)
        assertEquals(View.GONE, unlinked.binding.ihEdit.visibility)
        // Its date: the picker hands on the picked day's UTC midnight, which becomes the invoice's date.
        unlinked.binding.ihDate.performClick()
        HomeTestSupport.idle()
        val picker = unlinked.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<Long>>().single()
        (MaterialDatePicker::class.java.getDeclaredField("dateSelector").apply { isAccessible = true }.get(picker) as DateSelector<*>)
            .select(HomeTestSupport.pickedDay(yesterday))
        HomeTestSupport.westOfUtc { picker.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick() }
        HomeTestSupport.idleUntil { strings("SELECT IH_DATE FROM TB_INVOICE_HEAD WHERE IH_ID = 'h2'") == listOf("$yesterday") }
        assertEquals(listOf("$yesterday"), strings("SELECT IH_DATE FROM TB_INVOICE_HEAD WHERE IH_ID = 'h2'"))
        unlinked.binding.ihSplit.performClick()
        val scan = HomeTestSupport.nextStarted(unlinked)
        assertEquals(ScanInvoiceActivity::class.java.name, scan.component!!.className)
        assertEquals("h2", scan.getStringExtra("ipIhIds"))
        unlinked.binding.ihRemove.performClick()
        HomeTestSupport.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        HomeTestSupport.idleUntil { unlinked.isFinishing }
        assertTrue(unlinked.isFinishing)
        assertEquals(listOf("h1"), strings("SELECT IH_ID FROM TB_INVOICE_HEAD"))
    }

    @Test
    fun anInvoiceTheAppFetchedWithTwoItemsOpensItsRecordFromItsContent() {
        seedInvoice("h1", yesterday, 10.0, "sys20207")
        val server = StandInServer.start()
        val invoices = invoiceList()
        sql("UPDATE TB_PARAMETER SET PA_VALUE = '${StandInServer.BASE_URL}' WHERE PA_KEY = 'EI_BASE_URL'")
        App.baseUrl = HomeTestSupport.io { HomeTestSupport.db().parameterDao().findByName("EI_BASE_URL").first().code }
        // The menu's manual entry fetches the invoice by number and random code; its save adds the record's note head.
        val manual = fromMenu(invoices, "invoice_manual", InvoiceManualActivity::class.java)
        server.invoices.add(InvoiceBook.Invoice().apply {
            invNum = "AB12345678"; invDate = today; randomNumber = "5678"; sellerName = "Corner shop"; invStatus = manual.getString(R.string.s_state_ok)
        }.item("tea", 2.0, 30.0).item("bread", 1.0, 45.0))
        manual.binding.ihNo.setText("AB12345678")
        manual.binding.ihRandom.setText("5678")
        manual.binding.iiDownload.performClick()
        HomeTestSupport.idleUntil { manual.isFinishing }

        invoices.loadData()
        HomeTestSupport.idleUntil { invoices.ihAdapter.data.any { it.number == "AB12345678" } }
        row(invoices.binding.recyclerView3, invoices.ihAdapter.data.indexOfFirst { it.number == "AB12345678" }).performClick()
        val fetched = content(HomeTestSupport.nextStarted(invoices))
        HomeTestSupport.idleUntil { fetched.icAdapter.data.size == 2 && fetched.binding.ihEdit.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, fetched.binding.ihEdit.visibility)
        fetched.binding.ihEdit.performClick()
        val editor = HomeTestSupport.nextStarted(fetched)
        assertEquals(KeepEditorActivity::class.java.name, editor.component!!.className)
        assertEquals(strings("SELECT CY_BID FROM TB_EXPENSES WHERE EX_AMOUNT = 105"), listOf(editor.getStringExtra("ipKeId")))
    }

    @Test
    fun thePrizeNumbersOfATermAreSyncedAndItsInvoicesMatched() {
        seedInvoice("h1", yesterday, 10.0, "sys20207")
        seedInvoice("h2", yesterday, 20.0, "sys20207")
        seedInvoice("h3", today, 30.0, "sys20207")
        sql("UPDATE TB_INVOICE_HEAD SET IH_MONTH = '11306', IH_PRIZE = 'X'")
        sql("UPDATE TB_INVOICE_HEAD SET IH_NO = 'AB12345678' WHERE IH_ID = 'h1'")
        sql("UPDATE TB_INVOICE_HEAD SET IH_NO = 'CD90005222' WHERE IH_ID = 'h2'")
        sql("UPDATE TB_INVOICE_HEAD SET IH_NO = 'EF55555555' WHERE IH_ID = 'h3'")
        // The e-invoice server: the stand-in, named by the EI_BASE_URL parameter row (App reads the row).
        StandInServer.start()
        PrizeBook.set("11306", PrizeBook.Term("12345678", listOf("87654321", "", ""), listOf("11112222", "33334444"), listOf("777")))
        val invoices = invoiceList()
        sql("UPDATE TB_PARAMETER SET PA_VALUE = '${StandInServer.BASE_URL}' WHERE PA_KEY = 'EI_BASE_URL'")
        App.baseUrl = HomeTestSupport.io { HomeTestSupport.db().parameterDao().findByName("EI_BASE_URL").first().code }

        val prize = fromMenu(invoices, "invoice_prize", InvoicePrizeActivity::class.java)
        fun terms() = prize.ipAdapter.data.map { it as InvoiceItem }
        HomeTestSupport.idleUntil { terms().isNotEmpty() }
        // The invoices' term first (its numbers not stored yet), then the terms with stored numbers.
        assertEquals("11306", terms().first().ipMonth)
        assertEquals(null, terms().first().month)
        assertTrue(terms().drop(1).all { it.month == it.ipMonth })

        // Check: the term's numbers come from the server; the super prize and a first prize's last three digits win.
        prize.binding.checkButton.performClick()
        HomeTestSupport.idleUntil { terms().firstOrNull()?.bingoCount == 2 }
        assertEquals(listOf("h1 Y SUPER", "h2 Y SIXTH", "h3 N null"),
            strings("SELECT IH_ID || ' ' || IH_PRIZE || ' ' || IFNULL(IH_PRIZE_MEMO, 'null') FROM TB_INVOICE_HEAD ORDER BY IH_ID"))
        assertEquals(listOf("11306 12345678"), strings("SELECT IP_MONTH || ' ' || IP_SUPER FROM TB_INVOICE_PRIZE WHERE IP_MONTH = '11306'"))

        // The term's winners pie opens the winning invoices of the term.
        row(prize.binding.recyclerView, 0).findViewById<View>(R.id.ip_y_chart_mask).performClick()
        val bingo = HomeTestSupport.nextStarted(prize)
        assertEquals(InvoiceBingoActivity::class.java.name, bingo.component!!.className)
        assertEquals("11306", bingo.getStringExtra("ipIhMonth"))

        // A term the server holds no numbers for: its error shows.
        PrizeBook.remove("11306")
        prize.syncTerm("11306")
        HomeTestSupport.idleUntil { prize.binding.warningGroup.visibility == View.VISIBLE }
        assertTrue(prize.binding.warningText.text.toString(), prize.binding.warningText.text.toString().startsWith("IP-901"))
    }

    @Test
    fun theUnlinkedWinningAndLastInvoicesOpenTheirContentAndActions() {
        seedInvoice("h1", yesterday, 10.0, "sys20207")
        seedInvoice("h2", today, 20.0, null)
        sql("UPDATE TB_INVOICE_HEAD SET IH_MONTH = '11306', IH_PRIZE = 'Y' WHERE IH_ID = 'h1'")
        val invoices = invoiceList()

        // Unlinked: only h2; a tap opens it, the button takes the list to the reorganize screen.
        val unlink = fromMenu(invoices, "invoice_unlink", InvoiceUnlinkActivity::class.java)
        HomeTestSupport.idleUntil { unlink.iuAdapter.data.isNotEmpty() }
        assertEquals(listOf("h2"), unlink.iuAdapter.data.map { it.id })
        row(unlink.binding.recyclerView, 0).performClick()
        assertEquals("h2", HomeTestSupport.nextStarted(unlink).getStringExtra("ipIhId"))
        unlink.binding.actionButton.performClick()
        val scan = HomeTestSupport.nextStarted(unlink)
        assertEquals(ScanInvoiceActivity::class.java.name, scan.component!!.className)
        assertEquals("h2", scan.getStringExtra("ipIhIds"))

        // Winning: only h1; a tap opens it, the button opens the prize screen.
        val bingo = fromMenu(invoices, "invoice_bingo", InvoiceBingoActivity::class.java)
        HomeTestSupport.idleUntil { bingo.ibAdapter.data.isNotEmpty() }
        assertEquals(listOf("h1"), bingo.ibAdapter.data.map { it.id })
        row(bingo.binding.recyclerView, 0).performClick()
        assertEquals("h1", HomeTestSupport.nextStarted(bingo).getStringExtra("ipIhId"))
        bingo.binding.actionButton.performClick()
        assertEquals(InvoicePrizeActivity::class.java.name, HomeTestSupport.nextStarted(bingo).component!!.className)

        // The last N: newest first, with the notice; a tap opens one, the button reloads.
        val last = fromMenu(invoices, "invoice_last_n", InvoiceLastNActivity::class.java)
        HomeTestSupport.idleUntil { last.adapter.data.size == 2 }
        assertEquals(listOf("h2", "h1"), last.adapter.data.map { it.id })
        assertEquals(View.VISIBLE, last.binding.promptInfoLayout.visibility)
        row(last.binding.recyclerView, 1).performClick()
        assertEquals("h1", HomeTestSupport.nextStarted(last).getStringExtra("ipIhId"))
        seedInvoice("h3", today, 5.0, null)
        last.binding.actionButton.performClick()
        HomeTestSupport.idleUntil { last.adapter.data.size == 3 }
        assertEquals(3, last.adapter.data.size)
    }

    @Test
    fun openingTheListUnlinksItemsOfRemovedRecordsAndDropsItemsOfRemovedInvoices() {
        RecordSeed.appReady()
        RecordSeed.expense("e1", "lunch", 10.0)
        seedInvoice("h1", today, 10.0, "sys20207")
        sql("UPDATE TB_INVOICE_ITEM SET CY_BID = 'e1' WHERE IH_ID = 'h1'")
        seedInvoice("h2", today, 20.0, "sys20207")
        seedInvoice("h3", today, 30.0, "sys20207")
        // Invoice h3 went without its item (a joint import's order), and h2's record went.
        sql("PRAGMA foreign_keys = OFF")
        sql("DELETE FROM TB_INVOICE_HEAD WHERE IH_ID = 'h3'")
        assertEquals(listOf("1"), strings("SELECT COUNT(*) FROM TB_INVOICE_ITEM WHERE IH_ID = 'h3'"))
        invoiceList()
        HomeTestSupport.idleUntil { strings("SELECT COUNT(*) FROM TB_INVOICE_ITEM WHERE IH_ID = 'h3'") == listOf("0") }

        assertEquals(listOf("h1 e1", "h2 null"), strings("SELECT IH_ID || ' ' || IFNULL(CY_BID, 'null') FROM TB_INVOICE_ITEM ORDER BY IH_ID"))
    }
}
