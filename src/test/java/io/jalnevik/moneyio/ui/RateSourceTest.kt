package io.jalnevik.moneyio.ui

import androidx.test.core.app.ApplicationProvider
import app.network.api.InvoiceApi
import app.network.api.InvoiceMapper
import app.network.server.StandInServer
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RateSourceTest {
    @After fun tearDown() { StandInServer.stop(); HomeTestSupport.close() }

    /** The rate service built on s_currency_rter reads the rate source; InvoiceMapper keeps each pair as a currency row. */
    @Test fun ratesFromTheSourceBecomeCurrencyRows() {
        StandInServer.start().rates.set("TWD", 30.12345678)
        val context = ApplicationProvider.getApplicationContext<App>()
        val builder = e2.d0.b().a(context.getString(R.string.s_currency_rter))
        builder.c.add(e2.i0.a.a.c())
        val body = builder.b().b(InvoiceApi::class.java).getExchangeRates().execute().body()!!
        val rows = InvoiceMapper().toCurrencyRates(body)
        val twd = rows.first { it.accountId == "USDTWD" }
        assertEquals("USD", twd.name)
        assertEquals("TWD", twd.type)
        assertEquals(30.123457, twd.openingBalance, 0.0)
    }
}
