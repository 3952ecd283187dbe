package app.db

import app.db.dao.CurrencyDaoImpl
import app.db.dao.ParameterDao_Impl
import app.db.model.Label
import app.db.query.CurrencyPairDao
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Currencies (TB_CURRENCY) and their pairs, and the parameters (TB_PARAMETER). */
@RunWith(RobolectricTestRunner::class)
class CurrenciesTest : DbTest() {

    @Test
    fun currencyListRateAndMainCurrency() = off {
        val dao = db.currencyDao() as CurrencyDaoImpl
        dao.updateEntry("USDJPY", "Yen", "¥", 150.0, 1234L)
        dao.deleteByCode("JPY")
        // The chosen one becomes the only main ('M') currency; the former main one stays in use ('Y').
        val list = dao.findByCodes(listOf("M", "Y"))
        assertEquals("JPY", list[0].type)
        assertEquals("M", list[0].iban)
        assertEquals(1, list.count { it.iban == "M" })
        assertEquals("TWD", list.first { it.type == "TWD" }.type)
        list.first { it.accountId == "USDJPY" }.let {
            assertEquals("Yen", it.code); assertEquals("¥", it.holder); assertEquals(150.0, it.openingBalance, 0.0)
            assertEquals(1234L, it.openedAt); assertEquals("USD", it.name)
        }
        // Main first, then USD, EUR, JPY, then by code.
        assertEquals(listOf("M", "Y"), list.map { it.iban }.distinct())
    }

    @Test
    fun mainCurrencyAndTheAccountsCurrencies() = off {
        val dao = db.currencyDao()
        sql("UPDATE TB_CURRENCY SET CU_STATE = CASE CU_CODE WHEN 'TWD' THEN 'M' ELSE 'N' END")
        sql("UPDATE TB_ACCOUNT SET AC_FOREIGN = 'GBP'")
        dao.updateCurrency("EUR")
        dao.enableUnselectedAccountCurrencies()
        // EUR joins the main ones; the account's unused GBP comes into use; the rest stay unused.
        assertEquals(listOf("EUR M", "GBP Y", "TWD M"), rows("SELECT CU_CODE || ' ' || CU_STATE FROM TB_CURRENCY WHERE CU_STATE <> 'N' ORDER BY CU_CODE") { it.getString(0) })
    }

    @Test
    fun pairsOfTwoCurrencies() = off {
        sql("UPDATE TB_CURRENCY SET CU_STATE = CASE CU_CODE WHEN 'TWD' THEN 'M' ELSE 'Y' END")
        val pairs = runBlocking { (db.currencyPairQueries() as CurrencyPairDao).a("USD", "EUR") }
            .associate { it.primaryCode to it.rate }
        // USD is 32 TWD and EUR 0.92 per USD in the seed: each way and across.
        assertEquals(32.0, pairs.getValue("USDTWD"), 1e-9)
        assertEquals(0.03125, pairs.getValue("TWDUSD"), 1e-8)
        assertEquals(0.92, pairs.getValue("USDEUR"), 1e-9)
    }

    @Test
    fun parameterIsSavedReadAndChanged() = off {
        val dao = db.parameterDao() as ParameterDao_Impl
        dao.insertParameter(Label().apply { label = "SYNC_URL_T"; code = "http://127.0.0.1:1"; note = "m"; kind = "Y" })
        dao.findByName("SYNC_URL_T").single().let {
            assertEquals("SYNC_URL_T", it.label); assertEquals("http://127.0.0.1:1", it.code); assertEquals("m", it.note); assertEquals("Y", it.kind)
        }
        dao.link("SYNC_URL_T", "http://127.0.0.1:2")
        assertEquals("http://127.0.0.1:2", dao.findByName("SYNC_URL_T").single().code)
    }
}
