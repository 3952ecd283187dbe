/*
 * Robolectric tests of TransferEditorActivity. Each test inserts accounts and sometimes transfers
 * with raw SQL and reaches the editor from a home screen. It drives the editor by clicking views
 * and keypad keys, then checks uiTransferEditorVo, the editor's adapters, its toasts and the rows
 * of TB_TRANSFER. editor() and waitFinish() poll for up to 20 seconds because loading, saving and
 * removing finish later than the click. row() lays a list out by hand so that a view holder exists
 * for the asked position. The cases cover new and stored transfers, cross-currency rates from a
 * rate server started in the test, monthly cycles, memo suggestions, long presses and refused
 * input.
 */
package io.jalnevik.moneyio.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.jalnevik.moneyio.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The transfer editor, opened from the home screen's add sheet or a transfer row. */
@RunWith(RobolectricTestRunner::class)
class TransferEditorTest {
    /**
     * Runs after every test, pass or fail.
     */
    @After fun close() = HomeTestSupport.close()

    private fun sql(s: String) = HomeTestSupport.io { HomeTestSupport.db().openHelper.writableDatabase.execSQL(s) }

    /**
     * Reads every row through read until moveToNext() is false; the cursor is closed by use.
     */
    private fun <T> query(s: String, read: (android.database.Cursor) -> T): List<T> = HomeTestSupport.io {
        HomeTestSupport.db().openHelper.readableDatabase.query(s).use { c -> generateSequence { if (c.moveToNext()) read(c) else null }.toList() }
    }

    /**
     * Sorted by AC_SORT then AC_ID, so first() picks the same account on every call.
     */
    private fun accounts(type: String): List<String> = query("SELECT AC_NO FROM TB_ACCOUNT WHERE AC_TYPE = '$type' ORDER BY AC_SORT, AC_ID") { it.getString(0) }
    /**
     * addBank copies its row's currency from this account through INSERT ... SELECT, so a missing
     * cash account would insert no bank at all.
     */
    private fun cash(): String = accounts("AC").first()

    /** A bank account in the cash account's currency (or in [currency]). */
    private fun addBank(no: String, currency: String? = null) = sql(
        "INSERT INTO TB_ACCOUNT (AC_ALIAS, AC_TYPE, AC_NO, AC_AMOUNT, AC_STATE, AC_STATEMENT, AC_PAYMENT, AC_SORT, AC_USAGE, " +
            "AC_CREATE, AC_FOREIGN) SELECT 'Bank', 'AB', '$no', 0.0, 'Y', 1, 1, 2, 0, 0, " +
            (if (currency == null) "AC_FOREIGN" else "'$currency'") + " FROM TB_ACCOUNT WHERE AC_NO = '${cash()}'"
    )

    /** The home screen the start reaches (either menu style: both show the same add sheet). */
    private fun home(): app.base.BaseActivity =
        HomeTestSupport.startHome(app.base.BaseActivity::class.java)

    private fun row(list: RecyclerView, position: Int): View {
        // Lets pending adapter updates land before scrolling.
        HomeTestSupport.idle(100)
        list.scrollToPosition(position)
        // Measuring and laying out at 20000 px binds the holder at position; otherwise the !!
        // below would throw.
        list.measure(0, 0); list.layout(0, 0, 20000, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The editor the intent [started] opens, once its record is loaded. */
    private fun editor(started: Intent): TransferEditorActivity {
        val editor = Robolectric.buildActivity(TransferEditorActivity::class.java, started).setup().get()
        // The editor is returned after 20 s even if it is still initializing, so a slow load shows
        // up as a failing assertion later.
        val deadline = System.currentTimeMillis() + 20_000
        while (editor.initializing && System.currentTimeMillis() < deadline) HomeTestSupport.idle(50)
        return editor
    }

    /** Home → the add sheet's transfer choice of [type] (the member the sheet calls; NavigationTest taps the sheet). */
    private fun newTransfer(home: app.base.BaseActivity, type: String): TransferEditorActivity {
        // Only KeepActivity and KeepCodeHmActivity are handled, each through its own
        // createTransfer signature.
        when (home) {
            is KeepActivity -> home.createTransfer(null, type)
            is KeepCodeHmActivity -> home.createTransfer(type)
        }
        return editor(HomeTestSupport.nextStarted(home))
    }

    private fun pick(list: RecyclerView, adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, accountNo: String) {
        // Each entry is cast to Settings to read its accountId; the assertion names the account if
        // it is not listed.
        val i = adapter.data.indexOfFirst { (it as app.account.model.Settings).accountId == accountNo }
        assertTrue("$accountNo not listed", i >= 0)
        row(list, i).performClick()
        // The pick counts as done once the account shows on either side of the transfer.
        HomeTestSupport.idleUntil { (list.context as TransferEditorActivity).uiTransferEditorVo.let { it.trFrom == accountNo || it.trTo == accountNo } }
    }

    @Test
    fun aNewTransferListsItsTypesAndAccounts() {
        addBank("bank1")
        val editor = newTransfer(home(), "ATT")
        // A new transfer offers five types, and only ATT is marked selected (1).
        assertEquals(listOf("ATB", "ATE", "ATI", "ATS", "ATT").sorted(), editor.trTypeAdapter.data.map { it.code }.sorted())
        assertEquals("ATT", editor.trTypeAdapter.data.single { it.selected == 1 }.code)
        pick(editor.binding.trFromList, editor.trFromAdapter, cash())
        pick(editor.binding.trToList, editor.trToAdapter, accounts("AB").first())
        assertEquals(cash(), editor.uiTransferEditorVo.trFrom)
        assertEquals(accounts("AB").first(), editor.uiTransferEditorVo.trTo)
        // A withdrawal leaves a bank for cash only.
        row(editor.binding.trTypeList, editor.trTypeAdapter.data.indexOfFirst { it.code == "ATE" }).performClick()
        // Switching to ATE reloads both lists: bank (AB) accounts as sources and cash (AC)
        // accounts as targets.
        HomeTestSupport.idleUntil { editor.trFromAdapter.data.map { it.accountId } == accounts("AB") && editor.trToAdapter.data.map { it.accountId } == accounts("AC") }
        // The message lists every account number with its type, to show why the lists differ.
        assertEquals(query("SELECT AC_NO || AC_TYPE FROM TB_ACCOUNT") { it.getString(0) }.toString(), accounts("AB"), editor.trFromAdapter.data.map { it.accountId })
        assertEquals(accounts("AC"), editor.trToAdapter.data.map { it.accountId })
    }

    /**
     * Each click is followed by a short idle, so keypad state updates before the next key.
     */
    private fun click(editor: TransferEditorActivity, vararg ids: Int) = ids.forEach {
        editor.binding.root.findViewById<View>(it).performClick(); HomeTestSupport.idle(50)
    }

    /** The stored transfer [id] as a tap on its row opens it (NavigationTest taps the row). */
    private fun openStored(home: app.base.BaseActivity, id: String): TransferEditorActivity {
        // KeepActivity opens the transfer through openAccountDetail; the other homes start the
        // editor directly with ipTrId.
        if (home is KeepActivity) home.openAccountDetail(id, null)
        else home.startActivity(Intent(home, TransferEditorActivity::class.java).putExtra("ipTrId", id))
        return editor(HomeTestSupport.nextStarted(home))
    }

    /** Saving and removing end on IO, then the editor closes. */
    private fun waitFinish(editor: TransferEditorActivity) {
        // Stops once the editor finishes, or after 20 s.
        val end = System.currentTimeMillis() + 20_000
        while (!editor.isFinishing && System.currentTimeMillis() < end) HomeTestSupport.idle(50)
    }

    /**
     * Each row reads from>to:amount/foreign, for example "cash>bank1:15.0/15.0", ordered by id.
     */
    private fun transfers(): List<String> =
        query("SELECT TR_FROM || '>' || TR_TO || ':' || TR_AMOUNT || '/' || TR_FOREIGN FROM TB_TRANSFER ORDER BY TR_ID") { it.getString(0) }

    /**
     * loadAccounts is a suspend call, so runBlocking runs it; single() fails if the account
     * appears twice or not at all.
     */
    private fun balance(editor: TransferEditorActivity, no: String): Double = kotlinx.coroutines.runBlocking {
        editor.loadAccounts(editor.findAccountAlias(null), null, "KEX").single { it.accountId == no }.balance
    }

    /** A new transfer of 12+3 from cash to bank1: refused without an amount, then saved; both balances follow. */
    @Test
    fun aTransferIsTypedOnTheKeypadAndSaved() {
        addBank("bank1")
        val editor = newTransfer(home(), "ATT")
        pick(editor.binding.trFromList, editor.trFromAdapter, cash())
        pick(editor.binding.trToList, editor.trToAdapter, "bank1")
        val cashBefore = balance(editor, cash())
        // With no amount typed, save is refused with s_amount_fail and nothing is stored.
        click(editor, R.id.tr_save)
        assertEquals(editor.getString(R.string.s_amount_fail), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(transfers().isEmpty())

        // The keypad evaluates as it goes: 12 + 3 gives trAmount 15 while the field still shows
        // the expression, until np_done shows "15".
        click(editor, R.id.tr_amount, R.id.np_key_1, R.id.np_key_2, R.id.np_plus, R.id.np_key_3)
        assertEquals(15.0, editor.uiTransferEditorVo.trAmount, 0.0)
        assertEquals("12 + 3", editor.binding.trAmount.text.toString())
        click(editor, R.id.np_done)
        assertEquals("15", editor.binding.trAmount.text.toString())
        click(editor, R.id.tr_save)
        waitFinish(editor)
        // The currency is the same on both sides, so the foreign amount equals the amount:
        // 15.0/15.0.
        assertEquals(listOf("${cash()}>bank1:15.0/15.0"), transfers())
        assertTrue(editor.isFinishing)
        assertEquals(cashBefore - 15.0, balance(editor, cash()), 0.001)
        // bank1 was inserted with AC_AMOUNT 0.0, so its balance is exactly the 15 received.
        assertEquals(15.0, balance(editor, "bank1"), 0.001)
    }

    /** A stored transfer opened from the home screen: its amount changed, then the transfer removed. */
    @Test
    fun aStoredTransferIsEditedThenRemoved() {
        addBank("bank1")
        val home = home()
        // The stored transfer is inserted after the home screen is up, as a transfer of 50 in a
        // cycle type CO.
        sql("INSERT INTO TB_TRANSFER (TR_ID, TR_DATE, TR_TYPE, TR_CODE1, TR_CODE2, TR_FROM, TR_TO, TR_AMOUNT, TR_FEE, CY_BID, CY_TYPE, " +
            "CY_DAY, CY_NUMBER, CY_SEQ, CY_START, TR_AUTHOR, TR_CREATE, TR_FOREIGN) VALUES ('t1', 20260101, 'ATT', 'sys10009', " +
            "'sys20201', '${cash()}', 'bank1', 50.0, 0.0, 't1', 'CO', 0, 1, 1, 20260101, '${io.jalnevik.moneyio.base.App.userId}', 0, 50.0)")
        fun open() = openStored(home, "t1")
        val editor = open()
        assertEquals(50.0, editor.uiTransferEditorVo.trAmount, 0.0)
        assertEquals(View.VISIBLE, editor.binding.trRemove.visibility)
        // np_clear empties the 50 before 2 and 0 are typed, so 20 is saved, and the foreign amount
        // follows (20.0/20.0).
        click(editor, R.id.tr_amount, R.id.np_clear, R.id.np_key_2, R.id.np_key_0, R.id.np_done, R.id.tr_save)
        waitFinish(editor)
        assertEquals(listOf("${cash()}>bank1:20.0/20.0"), transfers())
        assertTrue(editor.isFinishing)

        val again = open()
        click(again, R.id.tr_remove)
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Removal waits for the positive button of the confirmation dialog.
        waitFinish(again)
        assertTrue(transfers().isEmpty())
        assertTrue(again.isFinishing)
    }

    /** A withdrawal from a yen account to cash: the rate comes from the rate source, is typed over, then the transfer turns round and is saved. */
    @Test
    fun aTransferBetweenCurrenciesTakesTheRateSourcesRate() {
        // The rate server is stopped in finally, so a failing assertion does not leave it running
        // for the next test.
        val source = app.network.server.StandInServer.start()
        try {
            addBank("yen1", "JPY")
            val home = home()
            val local = query("SELECT AC_FOREIGN FROM TB_ACCOUNT WHERE AC_NO = '${cash()}'") { it.getString(0) }.single()
            // If the cash currency is neither USD nor JPY, it is added at 31 per USD, so every
            // currency involved has a rate.
            val perUsd = mapOf("USD" to 1.0, "JPY" to 155.0).let { if (local in it) it else it + (local to 31.0) }
            perUsd.forEach { (code, rate) -> source.rates.set(code, rate) }
            val editor = newTransfer(home, "ATE")
            pick(editor.binding.trFromList, editor.trFromAdapter, "yen1")
            pick(editor.binding.trToList, editor.trToAdapter, cash())
            click(editor, R.id.tr_amount, R.id.np_key_1, R.id.np_key_0, R.id.np_key_0, R.id.np_done)

            click(editor, R.id.pa_download)
            val end = System.currentTimeMillis() + 20_000
            // The rate download is asynchronous; 0.0 means no rate has arrived yet.
            while (editor.uiTransferEditorVo.trForeignRate == 0.0 && System.currentTimeMillis() < end) HomeTestSupport.idle(50)
            // The rate is local units per yen, rounded to 6 places. With the local currency at 31
            // per USD: 31 / 155 = 0.2.
            val rate = Math.rint(perUsd.getValue(local) / 155.0 * 1000000) / 1000000
            assertEquals(rate, editor.uiTransferEditorVo.trForeignRate, 0.0)
            // 100 yen times the rate is formatted with the local currency pattern and parsed back,
            // so the expected value gets the same rounding: with a rate of 0.2, 20.
            val foreign = app.format.Formatting.formatDecimal(100 * rate, app.format.Formatting.currencyPattern(local))
            assertEquals(app.format.Formatting.parseAmount(foreign), editor.uiTransferEditorVo.trForeign, 0.0)

            // The rate typed over: the foreign amount follows.
            click(editor, R.id.pa_foreign_rate, R.id.np_clear, R.id.np_key_6, R.id.np_done)
            // A typed rate of 6 makes 100 yen worth 100 x 6 = 600.
            assertEquals(6.0, editor.uiTransferEditorVo.trForeignRate, 0.0)
            assertEquals(600.0, editor.uiTransferEditorVo.trForeign, 0.0)

            // Swapped: cash to yen, 600 at 1/6.
            click(editor, R.id.pa_swap)
            // Swapping turns the sides round and inverts the rate: 1/6 is 0.166667 to 6 places.
            assertEquals(cash(), editor.uiTransferEditorVo.trFrom)
            assertEquals(0.166667, editor.uiTransferEditorVo.trForeignRate, 0.0)
            click(editor, R.id.tr_save)
            waitFinish(editor)
            // After the swap the amount is 600 leaving cash and the foreign amount is the 100
            // arriving in yen.
            assertEquals(listOf("${cash()}>yen1:600.0/100.0"), transfers())
            // The local rate is the new source's: cash is in the local currency.
            assertEquals(listOf(1.0), query("SELECT TR_LOCAL_RATE FROM TB_TRANSFER") { it.getDouble(0) })
        } finally {
            app.network.server.StandInServer.stop()
        }
    }

    /** A monthly cycle of three transfers made from one, then removed as a whole from one of them. */
    @Test
    fun aMonthlyCycleIsCreatedThenRemoved() {
        addBank("bank1")
        val home = home()
        val editor = newTransfer(home, "ATT")
        pick(editor.binding.trFromList, editor.trFromAdapter, cash())
        pick(editor.binding.trToList, editor.trToAdapter, "bank1")
        click(editor, R.id.tr_amount, R.id.np_key_1, R.id.np_key_0, R.id.np_done)
        // The picked day opens the cycle editor.
        HomeTestSupport.westOfUtc { app.ui.handlers.TransferDateSelectionListener<Long>(editor).a(HomeTestSupport.pickedDay(20260115)) }
        assertEquals(View.VISIBLE, editor.binding.cyEditor.visibility)
        // Three occurrences; tapping the CR type sets cyType to CRM.
        editor.binding.cyNumber.value = 3
        row(editor.binding.cyTypeList, editor.cyTypeAdapter.data.indexOfFirst { it.code == "CR" }).performClick()
        assertEquals("CRM", editor.uiTransferEditorVo.cyType)
        // The cycle editor lists the transfers the cycle will make.
        assertEquals(listOf(20260115, 20260215, 20260315), editor.scheduleAdapter.data.map { (it as finance.app.core.data.db.entity.CyLayoutTransaction).trDate })
        // The third scheduled row carries the amount 10 typed above.
        assertEquals("10", row(editor.binding.recyclerView6, 2).findViewById<android.widget.TextView>(R.id.ef_amount).text.toString())
        click(editor, R.id.tr_save)
        waitFinish(editor)
        assertEquals(listOf(20260115, 20260215, 20260315), query("SELECT TR_DATE FROM TB_TRANSFER ORDER BY TR_DATE") { it.getInt(0) })

        // The cycle's middle transfer is opened. Removing the cycle from it deletes all three
        // rows.
        val again = openStored(home, query("SELECT TR_ID FROM TB_TRANSFER ORDER BY TR_DATE") { it.getString(0) }[1])
        assertEquals(View.VISIBLE, again.binding.trRemoveCycle.visibility)
        click(again, R.id.tr_remove_cycle)
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFinish(again)
        assertTrue(transfers().isEmpty())
    }

    /** Typing a memo suggests the memos of earlier transfers; a tap fills the memo, which is saved with the transfer. */
    @Test
    fun aMemoSuggestsEarlierTransfersMemos() {
        addBank("bank1")
        val home = home()
        sql("INSERT INTO TB_TRANSFER (TR_ID, TR_DATE, TR_TYPE, TR_MEMO, TR_FROM, TR_TO, TR_AMOUNT, TR_FEE, CY_TYPE, CY_DAY, CY_NUMBER, " +
            "CY_SEQ, CY_START, TR_CREATE) VALUES ('t1', 20260101, 'ATT', 'Rent March', '${cash()}', 'bank1', 50.0, 0.0, 'CO', 0, 1, 1, 0, 0)")
        val editor = newTransfer(home, "ATT")
        editor.binding.trMemo.setText("Ren")
        // Suggestions arrive asynchronously as chips.
        HomeTestSupport.idleUntil { editor.binding.chipGroup.childCount > 0 }
        val chip = editor.binding.chipGroup.getChildAt(0) as com.google.android.material.chip.Chip
        assertEquals("Rent March", chip.text.toString())
        chip.performClick()
        assertEquals("Rent March", editor.binding.trMemo.text.toString())

        pick(editor.binding.trFromList, editor.trFromAdapter, cash())
        pick(editor.binding.trToList, editor.trToAdapter, "bank1")
        click(editor, R.id.tr_amount, R.id.np_key_5, R.id.np_done, R.id.tr_save)
        waitFinish(editor)
        // Both rows carry the memo, so the tapped suggestion was saved with the new transfer.
        assertEquals(listOf("Rent March", "Rent March"), query("SELECT TR_MEMO FROM TB_TRANSFER ORDER BY TR_ID") { it.getString(0) })
    }

    /** Long presses: the from list of a withdrawal lists every account (cash too), the date opens the cycle editor. */
    @Test
    fun longPressesListEveryAccountAndOpenTheCycleEditor() {
        addBank("bank1")
        val editor = newTransfer(home(), "ATE")
        // A withdrawal's source list starts without the cash account.
        assertTrue(editor.trFromAdapter.data.none { it.accountId == cash() })
        // A long press on the list widens it to every account.
        editor.binding.trFromList.performLongClick()
        HomeTestSupport.idleUntil { editor.trFromAdapter.data.any { it.accountId == cash() } }
        pick(editor.binding.trFromList, editor.trFromAdapter, cash())
        assertEquals(cash(), editor.uiTransferEditorVo.trFrom)
        // The target list starts without bank1 until it is long-pressed.
        assertTrue(editor.trToAdapter.data.none { it.accountId == "bank1" })
        editor.binding.trToList.performLongClick()
        HomeTestSupport.idleUntil { editor.trToAdapter.data.any { it.accountId == "bank1" } }
        pick(editor.binding.trToList, editor.trToAdapter, "bank1")
        assertEquals("bank1", editor.uiTransferEditorVo.trTo)

        // The cycle editor is hidden until the date is long-pressed.
        assertEquals(View.GONE, editor.binding.cyEditor.visibility)
        editor.binding.trDate.performLongClick()
        assertEquals(View.VISIBLE, editor.binding.cyEditor.visibility)
    }

    /** Harmless mistakes are refused with their messages: no accounts, a type tapped while the keypad or the cycle editor is open, a rate download offline. */
    @Test
    fun mistakesAreRefusedWithTheirMessages() {
        addBank("bank1")
        val editor = newTransfer(home(), "ATT")
        fun toast() = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
        fun tapType(code: String) {
            row(editor.binding.trTypeList, editor.trTypeAdapter.data.indexOfFirst { it.code == code }).performClick()
            HomeTestSupport.idle()
        }
        // The keypad is left open with a 5 typed.
        click(editor, R.id.tr_amount, R.id.np_key_5)
        tapType("ATE")
        // Changing the type while the keypad is open is refused with s_amount_input_done, and the
        // type stays ATT.
        assertEquals(editor.getString(R.string.s_amount_input_done), toast())
        assertEquals("ATT", editor.uiTransferEditorVo.trType)
        // Closing the keypad and saving without picked accounts is refused with s_account_select,
        // and nothing is stored.
        click(editor, R.id.np_done, R.id.tr_save)
        assertEquals(editor.getString(R.string.s_account_select), toast())
        assertTrue(transfers().isEmpty())

        // With the cycle editor open, a type change is refused the same way, this time with
        // s_date_take_done.
        editor.binding.trDate.performLongClick()
        tapType("ATE")
        assertEquals(editor.getString(R.string.s_date_take_done), toast())
        assertEquals("ATT", editor.uiTransferEditorVo.trType)

        val cm = editor.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // Removing the active network makes the device look offline to the download button.
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null)
        click(editor, R.id.pa_download)
        assertEquals(editor.getString(R.string.s_internet_not_open), toast())
        // The waiting indicator never shows, because the download is refused before it starts.
        assertEquals(View.GONE, editor.binding.paWaiting.visibility)
    }
}
