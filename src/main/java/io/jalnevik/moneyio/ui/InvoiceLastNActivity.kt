/*
 * Lists a fixed number of the newest invoices. onCreate reads the count and sets up the view, the
 * DAO and the adapter, then refresh() runs the activity's attachAsyncDataToView extension in
 * lifecycleScope. Coming back from an opened invoice refreshes the list whatever the result code.
 */
package io.jalnevik.moneyio.ui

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
import app.ui.handlers.InvoiceLastNClickListener
import app.ui.handlers.InvoiceLastNClickListener2
import app.ui.handlers.InvoiceNoticeTask
import app.ui.handlers.attachAsyncDataToView
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.launch
import z1.b.a.c.a.d
import z1.b.a.c.a.g

/**
 * The latest ipLastN invoices by date (InvoiceLastNAttachCoroutine). A tap opens one (InvoiceLastNClickListener);
 * the button reloads them (InvoiceLastNClickListener2).
 */
class InvoiceLastNActivity : BaseActivity() {
    lateinit var binding: InvoiceRowsBinding
    lateinit var adapter: d<InvoiceVo, g>
    lateinit var invoiceDto: InvoiceDao
    lateinit var ilWaitView: View
    lateinit var ilEmptyView: View

    /** How many invoices the list holds (ipLastN). */
    var pageSize = 100

    /**
     * The callback is a plain lambda with no receiver, so this is the activity. It is registered
     * during construction, as the API requires.
     */
    val invoiceContentLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { refresh(this) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without ipLastN the count stays 100, the same value InvoiceHmActivity sends.
        pageSize = intent.getIntExtra("ipLastN", pageSize)
        binding = InvoiceRowsBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        invoiceDto = MoneyIODatabase.getDatabase(applicationContext).invoiceDao()
        ilWaitView = binding.waitView
        ilEmptyView = binding.emptyView
        @Suppress("UNCHECKED_CAST")
        adapter = InvoiceItemProvider(R.layout.list_invoice, ArrayList<InvoiceVo>()) as d<InvoiceVo, g>
        adapter.setOnItemClickListener(InvoiceLastNClickListener(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.actionButton.setText(R.string.s_invoice_last_n)
        binding.actionButton.setOnClickListener(InvoiceLastNClickListener2(this))
        // Runs last, once every lateinit field has been assigned.
        refresh(this)
    }

    fun requireBinding(): InvoiceRowsBinding = binding

    /** Shows [message] in the prompt bar for a few seconds. */
    fun showMessage(message: String) {
        // The notice task gets the message and 3000 ms. Each call launches its own coroutine, so
        // nothing here waits for an earlier message to finish.
        lifecycleScope.launch { InvoiceNoticeTask(this@InvoiceLastNActivity, message, 3000L).run() }
    }

    companion object {
        @JvmStatic
        fun refresh(a: InvoiceLastNActivity) {
            // A static entry point, so listeners and the result callback can reload with only the
            // activity. Every call starts a fresh coroutine.
            a.lifecycleScope.launch { a.attachAsyncDataToView() }
        }
    }
}
