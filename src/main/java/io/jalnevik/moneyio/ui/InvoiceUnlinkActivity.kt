/*
 * Shows a list that InvoiceUnlinkDataLoader fills in lifecycleScope, and reloads it whenever a
 * screen launched from here returns, whatever its result. The period comes from the intent, or
 * from App's defaults when the extras are missing, and is forwarded unchanged to the reorganize
 * screen with the listed ids.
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
import app.ui.handlers.InvoiceUnlinkClickListener
import app.ui.handlers.InvoiceUnlinkDataLoader
import app.ui.handlers.UnlinkClickListener
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.launch
import z1.b.a.c.a.d
import z1.b.a.c.a.g

/**
 * The invoices booked into no record (InvoiceUnlinkDataLoader). A tap opens one (InvoiceUnlinkClickListener); the
 * action button (UnlinkClickListener) takes them all to the reorganize screen, where their items are booked.
 */
class InvoiceUnlinkActivity : BaseActivity() {
    lateinit var binding: InvoiceRowsBinding
    /**
     * The adapter's current rows are the source of the ids that onUnlinkClick sends on.
     */
    lateinit var iuAdapter: d<InvoiceVo, g>
    lateinit var invoiceDto: InvoiceDao
    lateinit var iuWaitView: View
    lateinit var iuEmptyView: View

    /** The period of the list screen that opened this one (ipBeginDate, ipEndDate), handed on to the reorganize screen. */
    var beginDate = App.sortStartDate
    /**
     * If the intent does not carry ipEndDate, App.sortEndDate stays in place.
     */
    var endDate = App.sortEndDate

    /**
     * Both launchers reload the list on any result, including a cancelled one.
     */
    val contentLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { load() })
    val reorganizeLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { load() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each extra falls back to the field's current value, which is App's default at this
        // point.
        beginDate = intent.getIntExtra("ipBeginDate", beginDate)
        endDate = intent.getIntExtra("ipEndDate", endDate)
        binding = InvoiceRowsBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        invoiceDto = MoneyIODatabase.getDatabase(applicationContext).invoiceDao()
        iuWaitView = binding.waitView
        iuEmptyView = binding.emptyView
        @Suppress("UNCHECKED_CAST")
        iuAdapter = InvoiceItemProvider(R.layout.list_invoice, ArrayList<InvoiceVo>()) as d<InvoiceVo, g>
        iuAdapter.setOnItemClickListener(InvoiceUnlinkClickListener(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = iuAdapter
        binding.actionButton.setText(R.string.s_reorganize)
        binding.actionButton.setOnClickListener(UnlinkClickListener(this))
        load()
    }

    /**
     * Each call launches a fresh loader coroutine that fills the adapter.
     */
    fun load() {
        lifecycleScope.launch { InvoiceUnlinkDataLoader(this@InvoiceUnlinkActivity).attachAsyncDataToView() }
    }

    companion object {
        @JvmStatic
        fun getAdapter(a: InvoiceUnlinkActivity): d<InvoiceVo, g> = a.iuAdapter

        /** The action button: the listed invoices to the reorganize screen (none listed: nothing to do). */
        @JvmStatic
        fun onUnlinkClick(a: InvoiceUnlinkActivity) {
            // The ids come from the adapter's rows as they are listed now, not from a new query.
            val ids = a.iuAdapter.x.map { it.id }
            if (ids.isEmpty()) return
            val intent = Intent(a.applicationContext, ScanInvoiceActivity::class.java)
            // The ids are joined with commas, e.g. ["a1", "b2"] becomes "a1,b2".
            intent.putExtra("ipIhIds", ids.joinToString(","))
            intent.putExtra("ipBeginDate", a.beginDate)
            intent.putExtra("ipEndDate", a.endDate)
            // Launching through reorganizeLauncher means that returning from the reorganize screen
            // reloads this list.
            a.reorganizeLauncher.a(intent, null)
        }
    }
}
