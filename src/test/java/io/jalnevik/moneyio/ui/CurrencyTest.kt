/*
 * Opens the currency screen the way a user does, through the horizontal home's "more" sheet, and
 * checks the search, turning a currency's state on and off, the main currency's lock and rate
 * downloads. Stored values are read through the screen's own tbCurrencyDao on another thread. The
 * tests then wait for the list, which reloads off the main thread. Rate tests control
 * StandInServer, and close stops it after every test.
 */
package io.jalnevik.moneyio.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.account.model.TransferRecord
import app.calendar.MenuFragment
import app.network.server.StandInServer
import io.jalnevik.moneyio.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 4: the currency screen, opened from the home screen's "more" sheet. */
@RunWith(RobolectricTestRunner::class)
class CurrencyTest {
    /**
     * The server is stopped after every test, including tests that never started it.
     */
    @After fun close() { StandInServer.stop(); HomeTestSupport.close() }

    /**
     * The menu fills asynchronously, so the loop polls for up to 20 s for the "currency" entry.
     * Robolectric launches nothing by itself, so CurrencyActivity is built from the intent the
     * click started.
     */
    private fun openCurrencies(): CurrencyActivity {
        HomeTestSupport.setMenu("H")
        val hm = HomeTestSupport.startHome(KeepCodeHmActivity::class.java)
        KeepCodeHmActivity.showMore(hm)
        HomeTestSupport.idle()
        val sheet = hm.supportFragmentManager.findFragmentByTag("MenuFragment") as MenuFragment
        val deadline = System.currentTimeMillis() + 20_000
        while (sheet.m1Adapter.data.none { it.ctCode == "currency" } && System.currentTimeMillis() < deadline) HomeTestSupport.idle(50)
        val list = sheet.dialog!!.findViewById<RecyclerView>(R.id.m1_list)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(sheet.m1Adapter.data.indexOfFirst { it.ctCode == "currency" })!!.itemView.performClick()
        val screen = Robolectric.buildActivity(CurrencyActivity::class.java, HomeTestSupport.nextStarted(hm)).setup().get()
        HomeTestSupport.idle()
        return screen
    }

    /** The stored TB_CURRENCY row of USD-[code], read through the screen's own DAO: state and rate. */
    private fun row(screen: CurrencyActivity, code: String): Array<Any?> = HomeTestSupport.io {
        // first fails the test unless a row USD+code exists with state M, Y or N.
        val stored = screen.tbCurrencyDao.findByCodes(listOf("M", "Y", "N")).first { it.accountId == "USD$code" }
        arrayOf<Any?>(stored.iban, stored.openingBalance)
    }

    private fun tap(screen: CurrencyActivity, code: String) {
        val list = screen.binding.cuList
        // The 20000 px height lets rows far down the full list be bound.
        list.measure(0, 0); list.layout(0, 0, 1000, 20000)
        val position = screen.currencyAdapter.data.indexOfFirst { (it as TransferRecord).code == code }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        HomeTestSupport.idle()
    }

    @Test
    fun searchAndTurnACurrencyOnAndOff() {
        val screen = openCurrencies()
        screen.binding.cuLike.setText("gb")
        val listed = { screen.currencyAdapter.data.map { (it as TransferRecord).code } }
        // Typing "gb" must leave GBP listed, and every listed code must contain G or B.
        HomeTestSupport.idleUntil { "GBP" in listed() && listed().all { it!!.contains("G") || it.contains("B") } }
        val codes = listed()
        assertTrue(codes.contains("GBP"))
        assertTrue(codes.all { it!!.contains("G") || it.contains("B") })
        val before = row(screen, "GBP")[0]
        // The expected state flips: "N" becomes "Y", and anything else becomes "N".
        val after = if (before == "N") "Y" else "N"
        tap(screen, "GBP")
        HomeTestSupport.idleUntil { row(screen, "GBP")[0] == after }
        assertEquals(after, row(screen, "GBP")[0])
        // Waits for the list to show the new state before the second tap, so that tap starts from
        // the stored value.
        HomeTestSupport.idleUntil { screen.currencyAdapter.data.any { (it as TransferRecord).code == "GBP" && it.state == after } }
        tap(screen, "GBP")
        HomeTestSupport.idleUntil { row(screen, "GBP")[0] == before }
        assertEquals(before, row(screen, "GBP")[0])
    }

    @Test
    fun theMainCurrencyIgnoresATap() {
        val screen = openCurrencies()
        val main = screen.currencyAdapter.data.map { it as TransferRecord }.first { it.state == "M" }
        // The row in state "M" is tapped, and the stored state must stay "M".
        tap(screen, main.code!!)
        assertEquals("M", row(screen, main.code!!)[0])
    }

    @Test
    fun downloadedRatesAreStored() {
        // The rate is served with nine decimals; it is expected back rounded to six, 151.234568.
        StandInServer.start().rates.set("JPY", 151.234567891)
        val screen = openCurrencies()
        screen.binding.textView1.performClick()
        val deadline = System.currentTimeMillis() + 20_000
        while (screen.binding.doneGroup.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) HomeTestSupport.idle(50)
        assertEquals(View.VISIBLE, screen.binding.doneGroup.visibility)
        // A delta of 0.0 demands the exact rounded value.
        assertEquals(151.234568, row(screen, "JPY")[1] as Double, 0.0)
        // The list, reloaded off the main thread after the save, shows the stored rate.
        val listed = { screen.currencyAdapter.data.map { it as TransferRecord }.first { it.code == "JPY" }.rate }
        HomeTestSupport.idleUntil { listed() == 151.234568 }
        assertEquals(151.234568, listed(), 0.0)
    }

    @Test
    fun anUnreachableRateSourceShowsTheDownloadLaterMessage() {
        val screen = openCurrencies()
        // Holding the port for a moment makes sure no other run's stand-in answers on it.
        StandInServer.start()
        StandInServer.stop()
        screen.binding.textView1.performClick()
        val deadline = System.currentTimeMillis() + 20_000
        while (screen.binding.warningGroup.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) HomeTestSupport.idle(50)
        // The message must start with the fixed prefix and end with the s_download_later text.
        assertTrue(screen.binding.warningText.text.startsWith("RTER-fail."))
        assertTrue(screen.binding.warningText.text.endsWith(screen.getString(R.string.s_download_later)))
        // The overlay closes on a tap once nothing is waiting.
        screen.binding.waitLayout.performClick()
        assertEquals(View.GONE, screen.binding.waitLayout.visibility)
    }
}
