package io.jalnevik.moneyio.ui

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.InvoiceItem
import app.base.BaseActivity
import app.db.dao.InvoiceHeadDao
import app.db.dao.InvoicePrizeDao
import app.db.model.InvoicePrize
import app.db.query.InvoiceDao
import app.network.api.InvoiceApi
import app.ui.adapter.InvoicePrizeAdapter
import app.ui.binding.InvoicePrizeBinding
import app.ui.handlers.InvoicePrizeCallback
import app.ui.handlers.InvoicePrizeClickListener
import app.ui.handlers.PrizeAsyncLoader
import app.ui.handlers.doPrize
import app.ui.handlers.doSaveInvoicePrize
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The prize terms of the stored invoices (PrizeAsyncLoader): their winning numbers and the pies of their unchecked,
 * winning and not winning invoices. The check button (or a term's row) syncs a term's numbers from the e-invoice
 * server (getInvoiceTerm → InvoicePrizeCallback → doSaveInvoicePrize), then matches the term's invoices against them
 * (doPrize); a term's pies match it again (unchecked) or open its winners (InvoiceBingoActivity).
 */
class InvoicePrizeActivity : BaseActivity() {
    lateinit var binding: InvoicePrizeBinding
    lateinit var ipAdapter: InvoicePrizeAdapter
    lateinit var invoiceDto: InvoiceDao
    lateinit var dao: InvoiceHeadDao
    lateinit var tbInvoicePrizeDao: InvoicePrizeDao

    /** The term whose numbers were asked for last; its invoices are matched once they are stored. */
    var syncedTerm: String? = null

    val hookingActivity = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { load() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InvoicePrizeBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        val db = MoneyIODatabase.getDatabase(applicationContext)
        invoiceDto = db.invoiceDao()
        dao = db.invoiceHeadDao() as InvoiceHeadDao
        tbInvoicePrizeDao = db.invoiceItemDao() as InvoicePrizeDao
        ipAdapter = InvoicePrizeAdapter(R.layout.list_invoice_prize, ArrayList<InvoiceItem>())
        ipAdapter.setOnItemChildClickListener(InvoicePrizeClickListener(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = ipAdapter
        binding.waitLayout.setOnClickListener(unnamed.InvoicePrizeClickListener(0, this))
        binding.checkButton.setOnClickListener(unnamed.InvoicePrizeClickListener(1, this))
        load()
    }

    fun load() {
        lifecycleScope.launch { PrizeAsyncLoader(this@InvoicePrizeActivity).load() }
    }

    /** A term's row: syncs that term's numbers. */
    fun openDetail(id: String?) {
        if (id != null) syncTerm(id)
    }

    /** A term's unchecked pie: matches the term's invoices against its stored numbers. */
    fun openMonth(month: String) {
        showProgress()
        lifecycleScope.launch {
            doPrize(month)
            load()
        }
    }

    /** Asks the e-invoice server for the winning numbers of [term] (ROC yyyMM). */
    fun syncTerm(term: String) {
        syncedTerm = term
        showProgress()
        val api = Retrofit.Builder()
            .baseUrl(App.baseUrl)
            .callbackExecutor(ContextCompat.getMainExecutor(this))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(e2.b.Factory())
            .build()
            .create(InvoiceApi::class.java)
        api.getInvoiceTerm("0.2", "QryWinningList", term, App.deviceUuid, App.appId).enqueue(InvoicePrizeCallback(this))
    }

    /** The synced term's numbers are stored: its invoices are matched, and the terms shown again. */
    fun onPrizeSaved() {
        val term = syncedTerm ?: return
        lifecycleScope.launch {
            doPrize(term)
            load()
        }
    }

    private fun showProgress() {
        binding.warningGroup.visibility = View.GONE
        binding.doneGroup.visibility = View.GONE
        binding.waitGroup.visibility = View.VISIBLE
        binding.waitLayout.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding.waitGroup.visibility = View.GONE
        binding.waitLayout.visibility = View.GONE
    }

    /** Shows [message] on the overlay (a tap hides it). */
    fun showMessage(message: String) {
        binding.waitGroup.visibility = View.GONE
        binding.warningGroup.visibility = View.GONE
        binding.doneText.text = message
        binding.doneGroup.visibility = View.VISIBLE
        binding.waitLayout.visibility = View.VISIBLE
    }

    companion object {
        /** The check button: syncs the newest term shown whose numbers are not stored yet. */
        @JvmStatic
        fun onCheckClick(a: InvoicePrizeActivity) {
            @Suppress("UNCHECKED_CAST")
            val term = (a.ipAdapter.x as List<InvoiceItem>).firstOrNull { it.month.isNullOrEmpty() }?.id
            if (term == null) a.showMessage(a.getString(R.string.a_invoice_prize_done)) else a.syncTerm(term)
        }

        @JvmStatic
        fun onPrizeLoaded(a: InvoicePrizeActivity, prize: InvoicePrize) {
            prize.author = App.userId
            prize.createTime = System.currentTimeMillis()
            a.lifecycleScope.launch { a.doSaveInvoicePrize(prize) }
        }

        @JvmStatic
        fun showError(a: InvoicePrizeActivity, message: String) {
            a.binding.waitGroup.visibility = View.GONE
            a.binding.doneGroup.visibility = View.GONE
            a.binding.warningText.text = message
            a.binding.warningGroup.visibility = View.VISIBLE
            a.binding.waitLayout.visibility = View.VISIBLE
        }
    }
}
