/*
 * Sets up a list screen over one invoice query. onCreate reads the period and term from the
 * intent, builds the view, the DAO and the adapter, and then calls load(). load() hands the whole
 * activity to BingoAsyncLoader inside lifecycleScope. Every lateinit field is assigned before that
 * first load(), because reading one earlier throws UninitializedPropertyAccessException. Both
 * result launchers call load() again whatever the result code, so coming back from an opened
 * invoice or from the prize screen refreshes the list.
 */
package io.jalnevik.moneyio.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.InvoiceVo
import app.base.BaseActivity
import app.db.query.InvoiceDao
import app.ui.adapter.InvoiceItemProvider
import app.ui.binding.InvoiceRowsBinding
import app.ui.handlers.BingoAsyncLoader
import app.ui.handlers.InvoiceBingoClickListener
import app.ui.handlers.InvoiceItemClickListener
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.launch
import z1.b.a.c.a.d
import z1.b.a.c.a.g

/**
 * The winning invoices (IH_PRIZE 'Y') of one prize term (ipIhMonth, from the prize screen) or of every term
 * (BingoAsyncLoader). A tap opens one (InvoiceItemClickListener); the check button (InvoiceBingoClickListener) opens
 * the prize screen, where the numbers are synced and matched.
 */
class InvoiceBingoActivity : BaseActivity() {
    lateinit var binding: InvoiceRowsBinding
    lateinit var ibAdapter: d<InvoiceVo, g>
    lateinit var invoiceDto: InvoiceDao
    lateinit var ibWaitView: View
    lateinit var ibEmptyView: View

    /** The prize term shown (IH_MONTH LIKE pattern): ipIhMonth, else every term. */
    var monthFilter = "%"
    /**
     * Both dates start at the app-wide sort range. onCreate replaces each one only when the caller
     * sent ipBeginDate or ipEndDate, and onCheckClick forwards them unchanged.
     */
    var beginDate = App.sortStartDate
    var endDate = App.sortEndDate

    /**
     * Both launchers are registered as property initializers, during construction, because
     * registerForActivityResult must be called before the activity reaches STARTED.
     */
    val contentLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { load() })
    val prizeLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { load() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        monthFilter = intent.getStringExtra("ipIhMonth") ?: "%"
        beginDate = intent.getIntExtra("ipBeginDate", beginDate)
        endDate = intent.getIntExtra("ipEndDate", endDate)
        binding = InvoiceRowsBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        invoiceDto = MoneyIODatabase.getDatabase(applicationContext).invoiceDao()
        ibWaitView = binding.waitView
        ibEmptyView = binding.emptyView
        @Suppress("UNCHECKED_CAST")
        ibAdapter = InvoiceItemProvider(R.layout.list_invoice, ArrayList<InvoiceVo>()) as d<InvoiceVo, g>
        ibAdapter.setOnItemClickListener(InvoiceItemClickListener(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = ibAdapter
        binding.actionButton.setText(R.string.s_invoice_prize)
        binding.actionButton.setOnClickListener(InvoiceBingoClickListener(this))
        load()
    }

    fun load() {
        // Each call starts a separate coroutine that is cancelled with the activity, so two quick
        // calls can run side by side.
        lifecycleScope.launch { BingoAsyncLoader(this@InvoiceBingoActivity).load() }
    }

    companion object {
        /** The check button: the prize screen with this screen's period. */
        @JvmStatic
        fun onCheckClick(a: InvoiceBingoActivity) {
            // Only the period is passed on; monthFilter is not sent to the prize screen.
            val intent = Intent(a.applicationContext, InvoicePrizeActivity::class.java)
            intent.putExtra("ipBeginDate", a.beginDate)
            intent.putExtra("ipEndDate", a.endDate)
            a.prizeLauncher.a(intent, null)
        }
    }
}
