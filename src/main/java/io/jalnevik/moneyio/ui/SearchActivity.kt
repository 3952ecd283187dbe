package io.jalnevik.moneyio.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.KeyEntryTarget
import app.account.model.QuantityRecord
import app.base.BaseActivity
import app.calendar.CalendarFragment
import app.db.query.CategoryTierQueries
import app.db.query.InvoiceDao
import app.db.query.LedgerQueryDao
import app.ui.adapter.MenuAdapter
import app.ui.adapter.SummarizeSearchAdapter
import app.ui.adapter.TransactionListAdapter
import app.ui.binding.SearchBinding
import app.ui.handlers.MajorReorganizeTask3
import app.ui.handlers.SearchCheckedListener
import app.ui.handlers.SearchDateClickListener
import app.ui.handlers.SearchItemClickListener
import app.ui.handlers.SearchKeyboardLayoutListener
import app.ui.handlers.SearchReorganizeCoroutine
import app.ui.handlers.SearchSwipeHandler
import app.ui.handlers.menuTiers
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SearchClickListener
import unnamed.SearchItemClick

/**
 * The search (the home menu's "search"): the records, incomes and transfers of the range whose memo, category,
 * accounts or invoice number hold the typed text, of the kinds checked, a page at a time with the totals row;
 * a tap opens the result's editor, a long press selects, the menu acts on the selection.
 */
class SearchActivity : BaseActivity() {

    lateinit var binding: SearchBinding
    /** The totals row (a SummarizeSearchAdapter; CalendarFragment empties it before a reload). */
    lateinit var ssAdapter: z1.b.a.c.a.d<Any, z1.b.a.c.a.g>
    lateinit var seAdapter: TransactionListAdapter
    lateinit var menuAdapter: MenuAdapter
    lateinit var seWaitView: View

    lateinit var keepDto: LedgerQueryDao
    lateinit var invoiceDto: InvoiceDao
    lateinit var menuDto: CategoryTierQueries

    /** The range searched, yyyyMMdd both ends inclusive (CalendarFragment sets it; SearchSwipeHandler calls the start startDate). */
    @JvmField var startDate = App.sortStartDate
    @JvmField var endDate = App.sortEndDate
    var beginDate: Int
        get() = startDate
        set(value) { startDate = value }

    /** SearchKeyboardLayoutListener: the keyboard covers the screen. */
    var isKeyboardShown = false

    /** Every result of the last search, shown [PAGE_SIZE] at a time from page [pageIndex]. */
    var results: List<KeyEntryTarget> = ArrayList()
    var pageIndex = 0

    /** The id of the result last opened or duplicated. */
    var searchingId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchBinding.inflate(layoutInflater, null, false)
        setContentView(binding.rootView)

        val db = MoneyIODatabase.getDatabase(applicationContext)
        keepDto = db.ledgerQueryDao()
        invoiceDto = db.invoiceDao()
        menuDto = db.categoryTierQueries()

        seWaitView = LayoutInflater.from(this).inflate(R.layout.view_report_wait, null)
        seAdapter = TransactionListAdapter(R.layout.list_search, ArrayList())
        seAdapter.setOnItemClickListener(SearchItemClick(1, this))
        seAdapter.setOnItemLongClickListener(SearchItemClickListener(this))
        binding.resultList.layoutManager = LinearLayoutManager(this)
        binding.resultList.adapter = seAdapter

        val summarize = SummarizeSearchAdapter(ArrayList())
        summarize.setOnItemChildClickListener(SearchDateClickListener(this))
        summarize.enableSwipeItem()
        summarize.setOnItemSwipeListener(SearchSwipeHandler(this))
        binding.summaryList.layoutManager = LinearLayoutManager(this)
        binding.summaryList.adapter = summarize
        ItemTouchHelper(ItemDragAndSwipeCallback(summarize)).attachToRecyclerView(binding.summaryList)
        @Suppress("UNCHECKED_CAST")
        ssAdapter = summarize as z1.b.a.c.a.d<Any, z1.b.a.c.a.g>

        menuAdapter = MenuAdapter(ArrayList())
        menuAdapter.setOnItemClickListener(SearchItemClick(0, this))
        binding.menuList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.menuList.adapter = menuAdapter
        lifecycleScope.launch { menuAdapter.t(menuTiers()) }

        val filterListener = SearchCheckedListener(this)
        binding.searchExpenses.setOnCheckedChangeListener(filterListener)
        binding.searchIncome.setOnCheckedChangeListener(filterListener)
        binding.searchTransfer.setOnCheckedChangeListener(filterListener)
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = loadData()
        })
        binding.scrollSelected.setOnClickListener(SearchClickListener(0, this))
        binding.previousPage.setOnClickListener(SearchClickListener(1, this))
        binding.nextPage.setOnClickListener { showNextPage() }
        binding.rootView.viewTreeObserver.addOnGlobalLayoutListener(SearchKeyboardLayoutListener(this))
        binding.adMob.visibility = if (isAnyFlagSet()) View.GONE else View.VISIBLE
        loadData()
    }

    /** The kinds checked, as the query takes them (the first two letters of KEX, KIN, AT*). */
    private fun kinds(): String = listOfNotNull(
        "KE".takeIf { binding.searchExpenses.isChecked },
        "KI".takeIf { binding.searchIncome.isChecked },
        "AT".takeIf { binding.searchTransfer.isChecked }
    ).joinToString(",")

    /**
     * Searches the range for the text from the first page. An empty text searches nothing: the results and the
     * totals empty, as the text searches of the editors leave their suggestions empty.
     */
    fun loadData() {
        val text = binding.searchInput.text.toString()
        val kinds = kinds()
        pageIndex = 0
        if (text.isEmpty()) {
            results = ArrayList()
            showPage()
            return
        }
        lifecycleScope.launch {
            val found = withContext(Dispatchers.IO) { keepDto.searchKeeps(text, startDate, endDate, kinds) }
            // A later edit of the text or the filters has started its own search.
            if (text != binding.searchInput.text.toString() || kinds != kinds()) return@launch
            results = found
            showPage()
        }
    }

    fun reload() = loadData()

    /** The results of [pageIndex] and the totals row of all of them. */
    fun showPage() {
        val pages = (results.size + PAGE_SIZE - 1) / PAGE_SIZE
        seAdapter.t(ArrayList(results.drop(pageIndex * PAGE_SIZE).take(PAGE_SIZE)))
        ssAdapter.t(arrayListOf<Any>(QuantityRecord().apply {
            beginDate = this@SearchActivity.beginDate
            endDate = this@SearchActivity.endDate
            amount = results.sumOf { if (it.type == "KIN") it.amountLocal else if (it.type == "KEX") -it.amountLocal else 0.0 }
            node = results.size.toString()
            code = if (pages > 1) "${pageIndex + 1}/$pages" else ""
        }))
        binding.previousPage.isEnabled = pageIndex > 0
        binding.nextPage.isEnabled = pageIndex + 1 < pages
    }

    fun showPreviousPage() {
        pageIndex--
        showPage()
    }

    fun showNextPage() {
        if ((pageIndex + 1) * PAGE_SIZE >= results.size) return
        pageIndex++
        showPage()
    }

    /** A selection change: the rows show their check. */
    fun refresh() = seAdapter.a_3.b()
    fun refreshSelection() = refresh()

    /** Every result is selectable but another user's (read-only). */
    fun canToggle(item: KeyEntryTarget): Boolean = item.author == App.userId

    fun markSearching(id: String?) {
        searchingId = id
    }

    // ---- the screens opened from here, each with its SearchResultCallback (their results are not used) ----
    @Suppress("UNCHECKED_CAST")
    private fun callback(c: SearchResultCallback<Any?>) = c as ActivityResultCallback<ActivityResult>
    @JvmField val keepEditorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback(SearchResultCallback.CALLBACK_0))
    @JvmField val transferEditorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback(SearchResultCallback.CALLBACK_1))
    val scanInvoiceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback(SearchResultCallback.CALLBACK_2))
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback(SearchResultCallback.CALLBACK_3))

    companion object {
        /** Results per page. */
        const val PAGE_SIZE = 50

        @JvmStatic
        fun getBinding(a: SearchActivity): SearchBinding = a.binding

        @JvmStatic
        fun getSeAdapter(a: SearchActivity): TransactionListAdapter = a.seAdapter

        @JvmStatic
        fun getPageIndex(a: SearchActivity): Int = a.pageIndex

        @JvmStatic
        fun selectedCount(a: SearchActivity): Int = a.seAdapter.data.count { it.selected }

        @JvmStatic
        fun canToggle(a: SearchActivity, item: KeyEntryTarget): Boolean = a.canToggle(item)

        @JvmStatic
        fun onFilterChanged(a: SearchActivity) = a.loadData()

        @JvmStatic
        fun onDateMaskClicked(a: SearchActivity) {
            val sheet = CalendarFragment()
            sheet.arguments = Bundle().apply {
                putInt("ipBeginDate", a.beginDate)
                putInt("ipEndDate", a.endDate)
                putBoolean("ipNoAds", a.isAnyFlagSet())
            }
            sheet.show(a.supportFragmentManager, "CalendarFragment")
        }

        // ---- the menu (menuTiers' entries) ----
        @JvmStatic
        fun majorReorganize(a: SearchActivity) {
            if (selectedCount(a) > 0) a.lifecycleScope.launch { MajorReorganizeTask3(a).execute() }
        }

        @JvmStatic
        fun slightReorganize(a: SearchActivity) {
            if (selectedCount(a) > 0) a.lifecycleScope.launch { SearchReorganizeCoroutine(a).run() }
        }

        /** The invoice of the first selected result that has one. */
        @JvmStatic
        fun invoiceContent(a: SearchActivity) {
            val ihId = a.seAdapter.data.firstOrNull { it.selected && it.ihId != null }?.ihId ?: return
            a.resultLauncher.launch(Intent(a.applicationContext, InvoiceContentActivity::class.java).putExtra("ipIhId", ihId))
        }
    }
}
