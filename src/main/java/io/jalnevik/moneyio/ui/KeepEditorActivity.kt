package io.jalnevik.moneyio.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.AccountRecord
import app.account.model.CategoryItem
import app.account.model.ItemRecord
import app.account.model.KeepEditorVo
import app.account.model.ListItem
import app.account.model.Settings
import app.account.model.TransactionItem
import app.base.BaseActivity
import app.calendar.KeepTypeBottomSheet
import app.account.model.LabeledAmount
import app.db.dao.CategoryTierQueries
import app.db.dao.DictionaryDao
import app.db.dao.ExpenseDaoImpl
import app.db.dao.IncomeDaoImpl
import app.db.dao.InvoiceHeadDao
import app.db.dao.InvoiceItemDao
import app.db.model.Settlement
import app.db.model.Summary
import app.db.model.Account
import app.db.query.AccountDao
import app.db.query.CurrencyPairDao
import app.db.query.InvoiceDao
import app.db.query.LedgerQueryDao
import app.db.query.RecordSource
import app.format.Formatting
import app.ui.adapter.AccountBottomAdapter
import app.ui.adapter.CategoryCardProvider
import app.ui.adapter.CategoryIconAdapter
import app.ui.adapter.CycleItemProvider
import app.ui.adapter.ItemAdapter
import app.ui.adapter.NumberItemAdapter
import app.ui.binding.KeepEditorBinding
import app.ui.handlers.ExpressionInputWatcher
import app.ui.handlers.IncomeUpdateTask
import app.ui.handlers.KeepEditorPreviewTask
import app.ui.handlers.doUpdateExpenses
import app.ui.handlers.KeepCategoryClickListener
import app.ui.handlers.KeepEditorItemClickListener
import app.ui.handlers.KeepEditorTextWatcher
import app.ui.handlers.KeepMemoClickListener
import app.ui.handlers.KeepMemoLoader
import app.ui.handlers.NoteItemClickListener
import app.ui.handlers.RemoveNoteClickListener
import app.ui.handlers.openItemPad
import app.ui.handlers.KeepSaveCoroutine
import app.ui.handlers.KeepValueClickListener
import app.ui.handlers.KeepValueClickListener2
import app.ui.handlers.attachAsyncDataToView
import app.ui.handlers.keepEditorReorganizeQuery
import app.ui.handlers.saveNote
import app.ui.handlers.setupTextSearchByCtCode
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.KeepEditorClickListener3
import unnamed.KeepEditorItemClick
import unnamed.KeepEditorKeypadListener
import unnamed.KeepEditorValueListener
import unnamed.SyncClickListener
import z1.b.a.c.a.d
import z1.b.a.c.a.g
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The income and expense editor. ipKeId names the record ("create_keep", "merge_keep", "split_keep",
 * a record id); ipKeepEditorVo brings the preset row of a new, merged or split record.
 * attachAsyncDataToView loads the row and the lists; the keypad writes the amount; the save bar stores it.
 */
class KeepEditorActivity : BaseActivity() {
    lateinit var binding: KeepEditorBinding

    /** ipKeId: the create/merge/split marker or the record id; openMode keeps it for the save bar. */
    var target: String? = null
    var openMode: String? = null

    /** The preset row the caller sent (ipKeepEditorVo). */
    var originalKeep: KeepEditorVo? = null

    /** The row loaded by KeepEditorSetupTask, and the copy the views edit. */
    lateinit var keepEditorVo: KeepEditorVo
    @JvmField var uiKeepEditorVo: KeepEditorVo? = null

    /** A record of another author, or of the system category, is shown read-only. */
    var readonly = false

    /** Set while a save runs: the save bar and the type list ignore taps. */
    @JvmField var busy = false
    var typeSelectionLocked = false
    /** Set while the editor loads its record: the cycle lists ignore taps. */
    var isLoading = false

    /** A category type to open the category list on (set when a new category comes back). */
    var pendingCategoryType: String? = null

    /** The note input is reopened on load (after the item pad was left for another screen). */
    var showBreak = false
    var noteMode: String? = null
    var selectedKey: String? = null
    var currentAccount: String? = "%"

    /** Keypad: the field the keypad writes ("K" amount, "CL" local rate, "I" item amount). */
    @JvmField var inputMode: String? = "K"
    @JvmField var keepMode: String? = null
    @JvmField var operatorKey: String = "."
    @JvmField var unitSymbol: String = "%"
    @JvmField var decimalSeparator: String = "."
    @JvmField var displayMode: String? = "K"

    var tmpCategories: List<CategoryItem> = ArrayList()
    var cycleItemsList: List<CategoryItem> = ArrayList()
    var cycleFixedItems: List<CategoryItem> = ArrayList()

    lateinit var keTypeAdapter: CategoryIconAdapter
    lateinit var ctTypeAdapter: CategoryIconAdapter
    lateinit var accountAdapter: CategoryIconAdapter
    lateinit var acAdapter: AccountBottomAdapter
    lateinit var acTypeAdapter: CategoryIconAdapter
    lateinit var cyTypeAdapter: CategoryIconAdapter
    lateinit var kmAdapter: d<ListItem, g>
    lateinit var bidAdapter: CycleItemProvider
    lateinit var niAdapter: d<AccountRecord, g>

    lateinit var categoryDto: RecordSource
    lateinit var accountDto: AccountDao
    lateinit var ledgerDao: LedgerQueryDao
    lateinit var invoiceDao: InvoiceDao
    lateinit var invoiceHeadDao: InvoiceHeadDao
    lateinit var invoiceItemDao: InvoiceItemDao
    lateinit var incomeDao: IncomeDaoImpl
    lateinit var tbCurrencyDao: CategoryTierQueries
    lateinit var currencyPairDao: CurrencyPairDao
    private lateinit var tbExpensesDao: ExpenseDaoImpl

    val categoryEditorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { reload() }
    val accountLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { reload() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = KeepEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val db = MoneyIODatabase.getDatabase(applicationContext)
        categoryDto = db.recordSource()
        accountDto = db.queryBase() as AccountDao
        ledgerDao = db.ledgerQueryDao()
        invoiceDao = db.invoiceDao()
        invoiceHeadDao = db.invoiceHeadDao() as InvoiceHeadDao
        invoiceItemDao = db.tbInvoiceItemDao()
        incomeDao = db.incomeQueryDao() as IncomeDaoImpl
        tbExpensesDao = db.expenseDao() as ExpenseDaoImpl
        tbCurrencyDao = db.currencyDao()
        currencyPairDao = db.currencyPairQueries() as CurrencyPairDao

        target = intent.getStringExtra("ipKeId")
        openMode = target
        originalKeep = intent.getSerializableExtra("ipKeepEditorVo") as KeepEditorVo?
        // A merge, a split, or a new record with a row (a duplicate, a code or account screen's add) starts from the row
        // its opener made (type, amount, category, account, memo). Their rows come from LedgerEntryQuery, which fills
        // the KE_ names; the editor reads the plain ones. A plain add sends only the type (bindTitle).
        if (target == "merge_keep" || target == "split_keep" || target == "create_keep" && originalKeep?.keType != null)
            uiKeepEditorVo = (originalKeep?.clone() as KeepEditorVo?)?.apply {
            if (date == 0) date = keDate
            if (type == null) type = keType
            if (currency == null) currency = acCurrency
            if (amount == 0.0) amount = keAmount
            if (localRate == 0.0) localRate = keLocalRate
            if (node == null) { node = keNode; nodeValue = keNodeValue }
            if (code == null || code == keCode) { code = keCode; value = keValue; icon = keIcon; color = keColor }
            if (memo == null) memo = keMemo
            if (author == null) author = keAuthor
        }
        operatorKey = getString(R.string.s_dot)
        decimalSeparator = operatorKey

        keTypeAdapter = CategoryIconAdapter(ArrayList())
        keTypeAdapter.setOnItemClickListener(KeepCategoryClickListener(this))
        ctTypeAdapter = CategoryIconAdapter(ArrayList())
        ctTypeAdapter.setOnItemClickListener(KeepValueClickListener(this))
        accountAdapter = CategoryIconAdapter(ArrayList())
        accountAdapter.setOnItemClickListener(KeepValueClickListener2(this))
        acAdapter = AccountBottomAdapter(ArrayList())
        acAdapter.setOnItemClickListener(KeepEditorItemClickListener(this))
        acTypeAdapter = CategoryIconAdapter(ArrayList())
        cyTypeAdapter = CategoryIconAdapter(ArrayList())
        @Suppress("UNCHECKED_CAST")
        kmAdapter = ItemAdapter(R.layout.list_keep_item, ArrayList<ListItem>()) as d<ListItem, g>
        bidAdapter = CycleItemProvider(R.layout.list_cycle_item, ArrayList())
        @Suppress("UNCHECKED_CAST")
        niAdapter = NumberItemAdapter(R.layout.list_note_item, ArrayList()) as d<AccountRecord, g>
        // The memo list's record row opens the note items; a note row is picked or (ni_remove) removed.
        kmAdapter.setOnItemClickListener(KeepMemoClickListener(this))
        niAdapter.setOnItemClickListener(NoteItemClickListener(this))
        niAdapter.setOnItemChildClickListener(RemoveNoteClickListener(this))
        listOf(binding.keTypeList to keTypeAdapter, binding.ctTypeList to ctTypeAdapter, binding.ctValueList to accountAdapter,
            binding.cyTypeList to cyTypeAdapter).forEach { (list, adapter) ->
            list.layoutManager = GridLayoutManager(this, 4)
            list.adapter = adapter
        }
        listOf(binding.acList to acAdapter, binding.memoList to kmAdapter,
            binding.bidList to bidAdapter, binding.niList to niAdapter).forEach { (list, adapter) ->
            list.layoutManager = LinearLayoutManager(this)
            list.adapter = adapter
        }

        with(binding) {
            // The keypad: modes 14 to 21 are the digits 0 to 7, 0 and 1 are 8 and 9 (KeepEditorKeypadListener).
            listOf(np0, np1, np2, np3, np4, np5, np6, np7).forEachIndexed { i, key -> key.setOnClickListener(KeepEditorKeypadListener(14 + i, this@KeepEditorActivity)) }
            listOf(np8, np9, npOperator, npPlus, npMinus, npTimes, npDivide, npClear, npBack, npSign, np00, npEqual, npOk, npClose)
                .forEachIndexed { i, key -> key.setOnClickListener(KeepEditorKeypadListener(i, this@KeepEditorActivity)) }
            npResult.addTextChangedListener(ExpressionInputWatcher(this@KeepEditorActivity))
            // A note item's name: the names of earlier items and memos that hold the typed text (KeepEditorTextSearchJob).
            niName.addTextChangedListener(KeepEditorTextWatcher(this@KeepEditorActivity))
            keSave.setOnClickListener(KeepEditorClickListener3(0, this@KeepEditorActivity))
            keRemove.setOnClickListener(KeepEditorClickListener3(1, this@KeepEditorActivity))
            keAgain.setOnClickListener(KeepEditorClickListener3(2, this@KeepEditorActivity))
            keRemoveCycle.setOnClickListener(KeepEditorClickListener3(3, this@KeepEditorActivity))
            keTitle.setOnClickListener { KeepTypeBottomSheet.showEvery(this@KeepEditorActivity) }
            keDate.setOnClickListener(unnamed.KeepEditorClickListener2(0, this@KeepEditorActivity))
            // The cycle: its type (KeepEditorItemClick), how many (1 to 60) and how often (cy_type_value: D, W, M, Y).
            cyTypeAdapter.setOnItemClickListener(KeepEditorItemClick(1, this@KeepEditorActivity))
            cyNumber.minValue = 1
            cyNumber.maxValue = 60
            cyNumber.setOnValueChangedListener(KeepEditorValueListener(0, this@KeepEditorActivity))
            cyPeriod.minValue = 0
            cyPeriod.maxValue = resources.getStringArray(R.array.cy_type_value).size - 1
            cyPeriod.displayedValues = resources.getStringArray(R.array.cy_type_value)
            cyPeriod.value = 2
            cyPeriod.setOnValueChangedListener(KeepEditorValueListener(1, this@KeepEditorActivity))
            // The rate download, the local rate and the amount (the keypad writes the field tapped last).
            paSync.setOnClickListener(SyncClickListener(0, this@KeepEditorActivity))
            paLocalRate.setOnClickListener(SyncClickListener(1, this@KeepEditorActivity))
            keepAmount.setOnClickListener(SyncClickListener(2, this@KeepEditorActivity))
        }
        reload()
    }

    /** A load of a new record still has to take the opener's type (bindTitle). */
    private var presetPending = false

    fun reload() {
        presetPending = true
        isLoading = true
        lifecycleScope.launch {
            attachAsyncDataToView(this)
            isLoading = false
            // The memo suggestions: item names booked under the record's category (CtCodeChipListener).
            setupTextSearchByCtCode()
        }
    }

    // ---- load and bind (attachAsyncDataToView) ----

    /** The record the caller sent, or an empty one for a new record. */
    fun currentKeep(): KeepEditorVo = originalKeep ?: KeepEditorVo()

    /** The categories used under [key] (the type's history); empty without one. */
    suspend fun loadHistory(key: String?, session: String?): List<CategoryItem> =
        if (key.isNullOrEmpty()) ArrayList() else withContext(Dispatchers.IO) { categoryDto.loadCategories(key) }

    /**
     * The entries of [type]: "K" the keep types, "A" the account types, "C" the cycle types, else the
     * categories under the type node [type], with the stored record's own [stored] whatever its kind. [selected] (or
     * [extra]) is checked.
     */
    suspend fun fetchTypeItems(type: String?, selected: String?, stored: String, extra: String? = null): MutableList<CategoryItem> {
        val items = withContext(Dispatchers.IO) {
            when (type) {
                // The editor's own tiles are this user's (no read-only lock); the keep types take their colours (App.expenseStyle, incomeStyle).
                "K" -> listOf("KEX", "KIN").map { code -> CategoryItem().apply { this.code = code; this.type = 1; name = CategoryCardProvider.title(this@KeepEditorActivity, code, null)
                    userId = App.userId; colorCode = (if (code == "KIN") App.incomeStyle else App.expenseStyle).color } }
                "A" -> categoryDto.loadCategories("AT")
                // The cycle choices of the group [extra]: "CIL" periodic or instalments, "CIF" instalments by first or last.
                "C" -> (if (extra == "CIF") listOf("CIF", "CIL") else listOf("CR", "CIL")).map { code -> CategoryItem().apply { this.code = code; name = CategoryCardProvider.title(this@KeepEditorActivity, code, code); userId = App.userId } }
                else -> categoryDto.findCategoryType(type, listOf("S", "AS", "A", "U", "AU", "F"), "x", 1, stored)
            }
        }
        if (type == "C") items.forEach { it.checked = if (selected.toString().startsWith(it.code)) 1 else 0; it.selected = it.checked }
        else items.forEach { it.checked = if (it.code == selected || (extra != null && it.code == extra)) 1 else 0; it.selected = it.checked }
        return items.toMutableList()
    }

    fun bindKeepInfo(typeId: String?, typeName: String?, categoryId: String?, categoryName: String?, icon: String?, color: String?) {
        uiKeepEditorVo?.apply { node = typeId; nodeValue = typeName; code = categoryId; value = categoryName; this.icon = icon; this.color = color }
    }

    /** The title of the record's type; a new record takes the type and the account its opener chose. */
    fun bindTitle(type: String?) {
        val vo = uiKeepEditorVo!!
        originalKeep?.takeIf { presetPending && openMode == "create_keep" }?.let { preset ->
            if (!preset.type.isNullOrEmpty()) vo.type = preset.type
            if (preset.acNo != null) { vo.acNo = preset.acNo; vo.acAlias = preset.acAlias; vo.currency = preset.acCurrency }
        }
        presetPending = false
        binding.keTitle.text = getString(if (vo.type == "KIN") R.string.s_income else R.string.s_expenses)
        if (vo.amount != 0.0) binding.npResult.text = Formatting.formatDecimal(vo.amount, "0.##")
        binding.paLocalRate.text = Formatting.formatDecimal(vo.localRate, "#,##0.######")
    }

    fun bindDates(accountId: String?, date: Int, historyKey: String?) {
        binding.keDate.text = Formatting.globalShortYearMonthDayWeek(if (date > 0) date else Formatting.today())
    }

    /** The stored record as the date picker reads it: its id, cycle type and cycle start. */
    class EditingKeep(@JvmField val refId: String?, @JvmField val kind: String?, @JvmField val meetDate: Int)
    val editingKeep: EditingKeep get() = EditingKeep(keepEditorVo.keepId, keepEditorVo.cyType, keepEditorVo.cyStart)

    /** The records a date change carries along (none but the edited one here). */
    class LedgerSelection(@JvmField val switchedLdIds: String?, @JvmField val doTheKeeps: String?)
    val ledgerSelection = LedgerSelection(null, null)

    /** The picked day [keDate]; the cycle starts at [meetDate] (a stored cycle keeps its start); the cycle preview follows. */
    fun applyKeDate(keDate: Int, switchedLdIds: String?, doTheKeeps: String?, meetDate: Int) {
        val vo = uiKeepEditorVo ?: return
        vo.date = keDate
        vo.cyStart = meetDate
        bindDates(vo.acNo, keDate, vo.historyKey)
        if (!vo.cyType.isNullOrEmpty() && vo.cyType != "CO") bidAdapter.t(cycleRows(vo))
    }

    /** Shows the cycle editor. */
    fun openCyEditor() {
        binding.cyEditor.visibility = View.VISIBLE
    }

    /** The memo typed so far goes into the record (before it is stored). */
    fun saveDraft() {
        uiKeepEditorVo?.memo = binding.searchInput.text.toString()
    }

    /** Stores the record and closes the editor. */
    fun finishEdit() = saveKeep()

    fun bindRemark(remark: String?) {
        binding.searchInput.setText(remark ?: "")
    }

    fun bindCycle(id: String?, code: String?, number: Int, end: Int) {
        binding.cyEditor.visibility = if (code.isNullOrEmpty() || code == "CO") View.GONE else View.VISIBLE
        if (!code.isNullOrEmpty() && code != "CO") binding.cyPeriod.value = maxOf(0, resources.getStringArray(R.array.cy_type_value).indexOf(code.takeLast(1)))
    }

    /**
     * The rows [vo] stands for: one for a single record ("CO"); for a cycle ("CR" + period D/W/M/Y:
     * the same amount every period; "CIF"/"CIL" + period: the amount spread in whole units over cyNumber
     * instalments, the remainder on the first or last, as DeleteExpensesCoroutine spreads it) one per period from its date.
     */
    fun cycleRows(vo: KeepEditorVo): List<ItemRecord> {
        val cyType = vo.cyType ?: "CO"
        val number = if (cyType == "CO") 1 else maxOf(vo.cyNumber, 1)
        val start = if (vo.date > 0) vo.date else Formatting.today()
        val sign = if (vo.amount < 0) -1.0 else 1.0
        val each = Math.floor(Math.abs(vo.amount) / number) * sign
        val rest = Math.abs(vo.amount) % number * sign
        return (0 until number).map { i ->
            ItemRecord().apply {
                cyLayout = "CI"
                keType = vo.type
                keMemo = vo.memo
                keDate = when (if (cyType == "CO") ' ' else cyType.last()) {
                    'D' -> Formatting.addDays(start, i, "yyyyMMdd")
                    'W' -> Formatting.addDays(start, 7 * i, "yyyyMMdd")
                    'M' -> Formatting.addMonths(start, i, "yyyyMMdd")
                    'Y' -> Formatting.addMonths(start, 12 * i, "yyyyMMdd")
                    else -> start
                }
                keAmount = when {
                    !cyType.startsWith("CI") -> vo.amount
                    cyType.startsWith("CIF") && i == 0 || cyType.startsWith("CIL") && i == number - 1 -> each + rest
                    else -> each
                }
                keLocalRate = vo.localRate
                this.cyType = cyType
                cySeq = i + 1
                cyNumber = number
                cyStart = start
            }
        }
    }

    /** The cycle lists and pickers' choice: the record repeats as [code] [number] times; its rows are previewed. */
    fun applyCycle(id: String?, code: String?, number: Int, end: Int) {
        val vo = uiKeepEditorVo ?: return
        vo.cyType = code
        vo.cyNumber = if (code == "CO") 1 else number
        vo.cycleEnd = end
        // The cycle tiles show the record's cycle checked (their taps mark the choice as selected).
        cyTypeAdapter.x.forEach { it.checked = if (code.toString().startsWith(it.code)) 1 else 0 }
        cyTypeAdapter.a_3.b()
        binding.cyEditor.visibility = if (code == "CO") View.GONE else View.VISIBLE
        bidAdapter.t(if (code == "CO") ArrayList() else cycleRows(vo))
    }

    fun dismissLoading() {}
    fun openCategoryPicker() {}
    fun openAccountPicker() {}

    /** The accounts of [types] (comma-joined account types), [selected] marked, then the entry that creates one. */
    suspend fun loadAccounts(types: String, selected: String?, keepType: String?): MutableList<Settings> {
        val all: List<Settings> = accountDto.loadAccountBalances(Formatting.today(), Formatting.today(), "AC,AB,ACC,AIC,AMP,AL".split(","), "%", "%", "N")
        val list = all.filter { it.type in types.split(",") }.toMutableList()
        list.forEach { it.selected = it.accountId == selected }
        list.add(Settings().apply { icon = "create_icon"; alias = getString(R.string.s_create_account); code = "AC"; author = App.userId })
        return list
    }

    /** The rows of the account [code] picked in the account list (its currency). */
    var accountItems: List<Settings> = ArrayList()
    suspend fun loadAccountItems(code: String?, session: String?): List<Settings> =
        accountDto.loadAccountBalances(Formatting.today(), Formatting.today(), "AC,AB,ACC,AIC,AMP,AL".split(","), "%", "%", "N").filter { it.accountId == code }

    /** The account list's rows are redrawn with the new choice. */
    fun refreshAccountViews() = acAdapter.a_3.b()

    /** The title and amount are bound again for the record as it now stands. */
    fun updateKeepState() = bindTitle(uiKeepEditorVo?.type)

    /** A category was picked: the memo suggestions follow it. */
    fun refreshEditor() {
        lifecycleScope.launch { setupTextSearchByCtCode() }
    }

    /** The keep type list's choice: the record becomes [type]; its accounts are listed again. */
    suspend fun getLinkedAccounts(type: String, filter: String, keepType: String): MutableList<Settings> {
        uiKeepEditorVo!!.type = type
        bindTitle(type)
        return loadAccounts("AC,AB,ACC,AIC", uiKeepEditorVo!!.acNo, keepType)
    }

    /** The invoice items [ids] (comma-joined) as note rows, under the names their readers use (NumberItemAdapter, saveNote, the remove and pick handlers). */
    suspend fun loadNotes(ids: String): List<AccountRecord> {
        val items = keepEditorReorganizeQuery(ids)
        return items.map { AccountRecord().apply { id = it.iiId.toString(); invoiceLayout = "I"; invoiceId = it.ihId; invoiceLineId = it.iiId
            invoiceLineSeq = it.iiSeq; invoiceLineName = it.iiName; invoiceLineRealAmount = it.iiRealAmount; invoiceLineType = it.iiType
            name = it.iiName; groupId = it.cyBid; typeCode = uiKeepEditorVo?.type; diff = it.iiRealAmount; diffId = it.iiName; enabled = it.iiType != "F" } }
    }

    /** A note row was picked (NoteItemClickListener): its name and amount go to the note input, where the next OK rewrites it. */
    fun onNoteSelected(itemId: Int, seq: Int) {
        val row = niAdapter.data.firstOrNull { it.invoiceLineId == itemId } ?: return
        binding.niName.setText(row.invoiceLineName)
        resetAmount(row.invoiceLineRealAmount)
    }

    /** The ids of the record's invoice items and of the note rows shown. */
    private fun noteItemIds(vo: KeepEditorVo): List<String> =
        (vo.itemIds.split(",") + niAdapter.data.map { it.id }).filter { it.isNotEmpty() }.distinct()

    /** The memo list follows the record's items and its note items (KeepRemoveNoteListener). */
    suspend fun syncNotes() {
        val ids = noteItemIds(uiKeepEditorVo!!).joinToString(",")
        kmAdapter.t(withContext(Dispatchers.IO) { KeepMemoLoader(this@KeepEditorActivity, ids)() })
    }

    /** Members without ads don't see the banner (OpenItemPadJob). */
    fun isAdFree(): Boolean = App.betaEnabled

    /** Shows [text] for a moment. */
    fun showMessage(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

    /** Shows the string [res] with [key] replaced by [value]. */
    fun showMessage(res: Int, key: String = "", value: String = "") =
        showMessage(if (key.isEmpty()) getString(res) else getString(res).replace(key, value))

    // ---- keypad ----

    /** Appends [s] to the keypad expression ("0" alone is replaced). */
    fun appendInput(s: String) {
        val shown = binding.npResult.text.toString()
        binding.npResult.text = if (shown == "0" && s != operatorKey) s else shown + s
    }

    /** Appends the operator [op]; a trailing operator is replaced. */
    fun appendOperator(op: String) {
        val shown = binding.npResult.text.toString()
        binding.npResult.text = if (shown.isNotEmpty() && shown.last().toString() in listOf("+", "-", "*", "/")) shown.dropLast(1) + op else shown + op
    }

    /** Splits an expression into numbers and the operators + - * / (a leading minus belongs to its number). */
    fun tokenize(s: String): List<String> {
        val tokens = ArrayList<String>()
        val number = StringBuilder()
        for ((i, c) in s.withIndex()) {
            if (c in "+-*/" && !(c == '-' && (i == 0 || s[i - 1] in "+-*/"))) {
                if (number.isNotEmpty()) tokens.add(number.toString())
                number.clear()
                tokens.add(c.toString())
            } else number.append(c)
        }
        if (number.isNotEmpty()) tokens.add(number.toString())
        return tokens
    }

    /** The value of the keypad expression, * and / before + and -, rounded to two decimals, a rate ("C" modes) to six ("12+30*2" gives "72"). */
    fun evaluate(expression: String): String {
        val tokens = tokenize(Formatting.toAsciiDigits(expression).replace(operatorKey, "."))
            .let { if (it.isNotEmpty() && it.last() in listOf("+", "-", "*", "/")) it.dropLast(1) else it }
        if (tokens.isEmpty()) return "0"
        val terms = ArrayList<BigDecimal>()
        var current = BigDecimal(tokens[0].toDoubleOrNull() ?: 0.0)
        var sign = BigDecimal.ONE
        var i = 1
        while (i < tokens.size - 1) {
            val n = BigDecimal(tokens[i + 1].toDoubleOrNull() ?: 0.0)
            when (tokens[i]) {
                "*" -> current = current.multiply(n)
                "/" -> current = if (n.signum() == 0) BigDecimal.ZERO else current.divide(n, 10, RoundingMode.HALF_UP)
                else -> { terms.add(current.multiply(sign)); sign = if (tokens[i] == "-") BigDecimal.ONE.negate() else BigDecimal.ONE; current = n }
            }
            i += 2
        }
        terms.add(current.multiply(sign))
        val scale = if (inputMode.toString().startsWith("C")) 6 else 2
        return terms.fold(BigDecimal.ZERO, BigDecimal::add).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    }

    /** The watcher's callback before it formats the expression. */
    fun onInputChanged(text: String, name: String) {}

    /** The keypad wrote [display] into the amount field: the record takes the value of [raw]. */
    fun applyAmount(display: String, raw: String) {
        uiKeepEditorVo?.amount = evaluate(raw).toDouble()
    }

    /** The keypad wrote the local rate. */
    fun applyLocalRate(display: String, raw: String) {
        uiKeepEditorVo?.localRate = evaluate(raw).toDouble()
    }

    /** Starts the keypad over at [amount]. */
    fun resetAmount(amount: Double) {
        binding.npResult.text = Formatting.formatDecimal(amount, "0.##")
    }

    /** Recomputes the shown expression. */
    fun triggerCompute() {
        binding.npResult.text = evaluate(binding.npResult.text.toString())
    }

    /** The memo list holds an invoice: an "IH" row with an invoice number (a new record's note head has none). */
    fun hasInvoice(): Boolean = kmAdapter.data.any { it.cyLayout == "IH" && !it.ihNo.isNullOrEmpty() }

    fun closeKeypad() {
        triggerCompute()
        binding.npEditor.visibility = View.GONE
    }

    // ---- the local rate (SyncClickListener, KeepEditorLoadCallback, KeepSaveCoroutine) ----

    /** The pairs of [currency] and the local currency [session] with their cross rates (CurrencyPairDao). */
    var rterList: List<LabeledAmount> = ArrayList()

    suspend fun loadRterList(currency: String?, session: String?): List<LabeledAmount> = currencyPairDao.a(currency, session)

    // ---- save and remove ----

    fun expenseDao(): ExpenseDaoImpl = tbExpensesDao
    fun dictionaryDao(): DictionaryDao = MoneyIODatabase.getDatabase(applicationContext).dictionaryDao()

    /** The invoice and note items of the cycle [bid] take the record's categories. */
    fun updateKeepRecords(bid: String?, newSender: String?, newReceiver: String?) = invoiceItemDao.updateLinks(bid, newSender, newReceiver, bid)

    /**
     * The stored rows of [vo]'s cycle, each marked (cycleMode 2) with its new amount and local rate (the opened one
     * also its new date), and the rows a longer cycle gains (cycleMode 1, new ids, dates from the cycle's start);
     * the rows a shorter cycle drops stay unmarked (cycleMode 0).
     * An instalment cycle spreads its new total (the stored one with the opened row's change) over its rows.
     */
    suspend fun editedCycleRows(vo: KeepEditorVo): ArrayList<ItemRecord> {
        val rows = ArrayList(KeepEditorPreviewTask(this, vo.cyBid, vo.keepId)().filter { it.cyLayout == "CI" })
        rows.forEach { it.toDate = it.keDate; it.toAmount = it.keAmount; it.toLocalRate = it.keLocalRate }
        val total = if (vo.cyType.orEmpty().startsWith("CI")) rows.sumOf { it.keAmount } - keepEditorVo.amount + vo.amount else vo.amount
        val planned = cycleRows((vo.clone() as KeepEditorVo).apply { date = cyStart; amount = total })
        val ids = Formatting.buildIds(App.userId!!, if (vo.type == "KIN") "i" else "e", planned.size)
        planned.forEachIndexed { i, new ->
            val row = rows.firstOrNull { it.cySeq == new.cySeq }
            if (row == null) rows.add(new.apply { cycleMode = 1; keId = ids[i]; cyBid = vo.cyBid })
            else row.apply { cycleMode = 2; toAmount = new.keAmount; toLocalRate = new.keLocalRate; if (keId == vo.keepId) toDate = vo.date }
        }
        return rows
    }

    /** Stores the record: a new one is inserted, an opened one rewritten; the editor closes unless [again] (then a new record starts). */
    @JvmOverloads
    fun saveKeep(again: Boolean = false) {
        if (busy) return
        val vo = uiKeepEditorVo ?: return
        triggerCompute()
        if (vo.amount <= 0.0) {
            showMessage(R.string.s_amount_fail)
            return
        }
        busy = true
        vo.memo = binding.searchInput.text.toString()
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { persist(vo) }
            busy = false
            setResult(RESULT_OK)
            if (again) {
                uiKeepEditorVo = null
                binding.npResult.text = "0"
                reload()
            } else finish()
        }
    }

    /** Writes [vo]: a new record gets an id that is also its cycle id (CY_BID); an opened one is updated by its id. */
    private suspend fun persist(vo: KeepEditorVo) {
        val date = if (vo.date > 0) vo.date else Formatting.today()
        if (vo.keepId.isNullOrEmpty()) {
            // One row per period of the cycle; the first row's id is the cycle id (CY_BID) of all.
            vo.date = date
            val rows = cycleRows(vo)
            val ids = Formatting.buildIds(App.userId!!, if (vo.type == "KIN") "i" else "e", rows.size)
            if (vo.type == "KIN") incomeDao.insertAll(rows.mapIndexed { i, row -> Summary().apply {
                batchId = ids[i]; count = row.keDate; sender = vo.node; receiver = vo.code; channel = vo.memo; memo = vo.acNo
                total = row.keAmount; status = ids[0]; country = row.cyType; region = App.userId; level = row.cySeq
                version = row.cyNumber; priority = row.cyStart; createdAt = System.currentTimeMillis(); fee = vo.localRate
            } })
            else tbExpensesDao.insertAll(rows.mapIndexed { i, row -> Settlement().apply {
                batchId = ids[i]; count = row.keDate; sender = vo.node; receiver = vo.code; channel = vo.memo; memo = vo.acNo
                total = row.keAmount; status = ids[0]; country = row.cyType; region = App.userId; level = row.cySeq
                version = row.cyNumber; priority = row.cyStart; createdAt = System.currentTimeMillis(); fee = vo.localRate
            } })
            // A merge replaces the records it was made of (itemCodes): their invoice items move to the new record.
            if (openMode == "merge_keep") vo.itemCodes.orEmpty().split(",").filter { it.isNotEmpty() }.forEach { merged ->
                invoiceItemDao.updateLinks(ids[0], vo.node, vo.code, merged)
                tbExpensesDao.deleteByKey(merged)
                incomeDao.deleteByKey(merged)
            }
            linkNotes(ids[0], vo)
        } else if (keepEditorVo.bidKey != null) {
            // A record of a stored cycle: the change goes over the cycle's rows.
            val rows = editedCycleRows(vo)
            // The stored rows a shorter cycle no longer has (left unmarked) are removed, and the cycle takes its number.
            val dropped = rows.filter { it.cycleMode == 0 }
            rows.removeAll(dropped)
            if (vo.type == "KIN") IncomeUpdateTask(this, rows).run() else doUpdateExpenses(rows)
            dropped.forEach { if (vo.type == "KIN") incomeDao.deleteByKey(it.keId) else tbExpensesDao.deleteByKey(it.keId) }
            if (dropped.isNotEmpty()) {
                if (vo.type == "KIN") incomeDao.updateBid(vo.cyType, vo.cyDay, vo.cyNumber, vo.cyStart, vo.cyBid)
                else tbExpensesDao.updateBid(vo.cyType, vo.cyDay, vo.cyNumber, vo.cyStart, vo.cyBid)
            }
            linkNotes(vo.cyBid, vo)
        } else {
            if (vo.type == "KIN") incomeDao.updateIncome(date, vo.node, vo.code, vo.memo, vo.acNo, vo.amount, vo.localRate, vo.keepId)
            else tbExpensesDao.updateRecord(date, vo.node, vo.code, vo.memo, vo.acNo, vo.amount, vo.localRate, vo.keepId)
            linkNotes(vo.cyBid ?: vo.keepId!!, vo)
        }
    }

    /** The record's invoice and note items are booked into its cycle [bid] with its categories. */
    private fun linkNotes(bid: String, vo: KeepEditorVo) {
        val ids = noteItemIds(vo)
        if (ids.isNotEmpty()) invoiceItemDao.linkItems(bid, vo.node, vo.code, ids)
    }

    /** The last row of the record's cycle went (DeleteExpensesCoroutine, doDeleteIncome). */
    fun finishAfterDelete() = setResult(RESULT_OK)
    fun afterIncomeDeleted() = finishAfterDelete()

    /** Removes the whole cycle of [keep] (the remove-cycle confirm). */
    suspend fun checkExpense(keep: KeepEditorVo) = withContext(Dispatchers.IO) {
        tbExpensesDao.deleteByCode2(keep.cyBid)
        invoiceItemDao.deleteByAuthor(keep.cyBid)
    }

    suspend fun checkIncome(keep: KeepEditorVo) = withContext(Dispatchers.IO) {
        incomeDao.deleteByCycle(keep.cyBid)
        invoiceItemDao.deleteByAuthor(keep.cyBid)
    }

    /** Leaving without saving: nothing is kept. */
    fun discardChanges() = setResult(RESULT_CANCELED)

    /** The record differs from the row it was loaded from (amount, memo, type, category, account). */
    fun isChanged(): Boolean {
        val vo = uiKeepEditorVo ?: return false
        val loaded = keepEditorVo
        return vo.amount != loaded.amount || binding.searchInput.text.toString() != (loaded.memo ?: "") ||
            vo.type != loaded.type || vo.code != loaded.code || vo.acNo != loaded.acNo
    }

    /** Back with unsaved changes asks first: save (KeepEditorClickListener), leave (KeepEditorCancelListener) or stay. */
    @Deprecated("The activity 1.2 back dispatch")
    override fun onBackPressed() {
        if (!isChanged()) return super.onBackPressed()
        z1.d.b.b.w.b(this).apply {
            a_3.h = getString(R.string.s_keep_unsaved)
            f(R.string.s_save, app.ui.handlers.KeepEditorClickListener(this@KeepEditorActivity))
            c(R.string.s_no, app.ui.handlers.KeepEditorCancelListener(this@KeepEditorActivity))
            e(android.R.string.cancel, unnamed.KeepEditorDialogListener(0, this@KeepEditorActivity))
        }.b()
    }

    /**
     * The keep-type sheet's choice (the title opens it): KEX or KIN changes the record's type;
     * a transfer type (AT*) or SCAN leaves for that editor, asking first ([confirm] "Y") when the record changed.
     */
    fun switchEditor(confirm: String, type: String) {
        if (type == "KEX" || type == "KIN") {
            lifecycleScope.launch { acAdapter.t(getLinkedAccounts(type, "", type)) }
            return
        }
        val next = if (type == "SCAN") Intent(applicationContext, ScanInvoiceActivity::class.java)
            else Intent(applicationContext, TransferEditorActivity::class.java).putExtra("ipTrType", type)
        if (confirm == "Y" && isChanged()) {
            z1.d.b.b.w.b(this).apply {
                a_3.h = getString(R.string.s_keep_unsaved)
                f(R.string.s_yes) { _, _ -> startActivity(next); finish() }
                c(R.string.s_no, unnamed.KeepEditorDialogListener(0, this@KeepEditorActivity))
            }.b()
        } else {
            startActivity(next)
            finish()
        }
    }

    companion object {
        @JvmStatic fun getBinding(a: KeepEditorActivity): KeepEditorBinding = a.binding
        @JvmStatic fun getBookVo(a: KeepEditorActivity): KeepEditorVo = a.uiKeepEditorVo!!
        @JvmStatic fun keepVo(a: KeepEditorActivity): KeepEditorVo = a.uiKeepEditorVo!!
        /** The date picker on the record's day; the picked day goes to KeepEditorDateSelectionListener. */
        @JvmStatic fun showPicker(a: KeepEditorActivity) {
            val vo = a.uiKeepEditorVo ?: return
            val picker = com.google.android.material.datepicker.MaterialDatePicker.Builder.datePicker()
                .setSelection(Formatting.ymdToCalendar((if (vo.date > 0) vo.date else Formatting.today()).toString()).timeInMillis).build()
            picker.show(a.supportFragmentManager, "KeepEditorDatePicker")
            picker.addOnPositiveButtonClickListener(app.ui.handlers.KeepEditorDateSelectionListener<Long>(a))
        }
        @JvmStatic fun binding(a: KeepEditorActivity): KeepEditorBinding = a.binding
        @JvmStatic fun save(a: KeepEditorActivity) = a.saveKeep()
        @JvmStatic fun applyCycle(a: KeepEditorActivity, id: String?, code: String?, number: Int, end: Int) = a.applyCycle(id, code, number, end)

        /** The record's cycle as the pickers read it: its id, code, number and end. */
        class CycleSetting(@JvmField val cycleMode: String?, @JvmField val cycleText: String?, @JvmField val cycleValue: Int, @JvmField val cycleLimit: Int)
        @JvmStatic fun getCycleSetting(a: KeepEditorActivity): CycleSetting =
            a.uiKeepEditorVo!!.let { CycleSetting(it.cyBid, it.cyType, it.cyNumber, it.cycleEnd) }

        /** The keypad writes [key]: "K" the amount, "CL" the local rate; it starts over at that field's value. */
        @JvmStatic fun pressKey(a: KeepEditorActivity, key: String) {
            val vo = a.uiKeepEditorVo ?: return
            a.inputMode = key
            a.keepMode = key
            a.displayMode = key
            a.binding.npEditor.visibility = View.VISIBLE
            a.binding.npResult.text = when (key) {
                "CL" -> Formatting.formatDecimal(vo.localRate, "0.######")
                "I" -> "0"
                else -> Formatting.formatDecimal(vo.amount, "0.##")
            }
            // "I": the note items' pad (the name and the list) opens with the keypad.
            if (key == "I") a.lifecycleScope.launch { a.openItemPad() }
        }

        /** The rate source answered: the rates are stored, then the record takes its local rate (KeepSaveCoroutine). */
        @JvmStatic fun accessOnRatesLoaded(a: KeepEditorActivity, rates: List<Account>) {
            a.lifecycleScope.launch { KeepSaveCoroutine(a, rates).save() }
        }

        /** The rate source failed: the waiting marks go, a notice shows. */
        @JvmStatic fun accessOnRatesFailed(a: KeepEditorActivity) {
            a.binding.paWaiting.visibility = View.GONE
            a.binding.paWaiting2.visibility = View.GONE
            a.showMessage(a.getString(R.string.s_download_later))
        }

        /** The record takes the rate of its currency in the local currency from rterList; the rate field shows with [visibility]. */
        @JvmStatic fun showRterList(a: KeepEditorActivity, visibility: Int) {
            val vo = a.uiKeepEditorVo ?: return
            a.rterList.firstOrNull { it.primaryCode == vo.currency + App.sessionKey }?.let { vo.localRate = it.rate }
            a.binding.paLocalRate.visibility = visibility
        }

        /** The waiting marks go; the local rate shows, and the keypad's rate follows it. */
        @JvmStatic fun refreshAmount(a: KeepEditorActivity) {
            val vo = a.uiKeepEditorVo ?: return
            a.binding.paWaiting.visibility = View.GONE
            a.binding.paWaiting2.visibility = View.GONE
            a.binding.paLocalRate.text = Formatting.formatDecimal(vo.localRate, "#,##0.######")
            if (a.inputMode == "CL") a.binding.npResult.text = Formatting.formatDecimal(vo.localRate, "0.######")
        }
        /** The account list's choice: the record is booked on account [code] in its currency. */
        @JvmStatic fun showSelectedAccount(a: KeepEditorActivity, icon: String?, name: String?, code: String?) {
            val row = a.accountItems.firstOrNull()
            val vo = a.uiKeepEditorVo ?: return
            vo.apply { acNo = code; acAlias = name ?: row?.alias; currency = row?.code }
            // The local rate follows the account's currency: its stored rate in the local currency.
            a.lifecycleScope.launch {
                a.rterList = a.loadRterList(vo.currency, App.sessionKey)
                showRterList(a, View.VISIBLE)
                refreshAmount(a)
            }
        }
        @JvmStatic fun appendInput(a: KeepEditorActivity, s: String) = a.appendInput(s)
        @JvmStatic fun appendOperator(a: KeepEditorActivity, op: String) = a.appendOperator(op)
        @JvmStatic fun closeKeypad(a: KeepEditorActivity) = a.closeKeypad()
        @JvmStatic fun onInputChanged(a: KeepEditorActivity, text: String, name: String) = a.onInputChanged(text, name)
        @JvmStatic fun showMessage(a: KeepEditorActivity, res: Int) = a.showMessage(res)
        /** The note name changed: the keypad's [view] is shown again (ExpressionInputWatcher writes it to the note amount). */
        @JvmStatic fun updatePreview(a: KeepEditorActivity, view: android.widget.TextView, text: String) { view.text = view.text }
        @JvmStatic fun launchSaveNote(a: KeepEditorActivity) { a.lifecycleScope.launch { a.saveNote(this) } }
        /** The save bar: save (and close), or save and start the next record. */
        @JvmStatic fun performPrimaryAction(a: KeepEditorActivity) = a.saveKeep()
        @JvmStatic fun performDefaultAction(a: KeepEditorActivity) = a.saveKeep(true)
        /** The remove-cycle button: confirm, then CheckRemoveCycleListener removes the whole cycle. */
        @JvmStatic fun performFlaggedAction(a: KeepEditorActivity, flag: String) {
            z1.d.b.b.w.b(a).apply {
                a_3.h = a.getString(R.string.s_do_remove)
                c(R.string.s_no, app.ui.handlers.CancelDialogListener4.INSTANCE)
                f(R.string.s_remove, app.ui.handlers.CheckRemoveCycleListener(a))
            }.b()
        }
        /** The dialog was cancelled: the editor stays as it is. */
        @JvmStatic fun afterDialogCancel(a: KeepEditorActivity) {}
        @JvmStatic fun onDialogConfirm(a: KeepEditorActivity) = a.saveKeep()
    }

}
