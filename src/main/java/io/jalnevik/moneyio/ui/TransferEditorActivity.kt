package io.jalnevik.moneyio.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.CategoryItem
import app.account.model.InvoiceRecord
import app.account.model.Settings
import app.base.BaseActivity
import app.db.dao.CategoryTierQueries
import app.db.dao.DaoMutations
import app.db.model.Account
import app.db.query.DatabaseRef
import app.db.query.LedgerQueryDao
import app.db.query.RecordSource
import app.db.query.RecordSink
import app.format.Formatting
import app.ui.adapter.AccountBottomAdapter
import app.ui.adapter.CategoryIconAdapter2
import app.ui.adapter.CycleScheduleProvider
import app.ui.adapter.TransactionItemAdapter
import app.ui.binding.MainScreenBinding
import app.ui.handlers.AttachAsyncDataCoroutine
import app.ui.handlers.InsertTransferCoroutine
import app.ui.handlers.RemoveConfirmListener
import app.ui.handlers.TransferAccountClickListener
import app.ui.handlers.TransferCalcWatcher
import app.ui.handlers.TransferFocusListener
import app.ui.handlers.TransferNoteWatcher
import app.ui.handlers.TransferItemClickListener
import app.ui.handlers.TransferCycleClickListener
import app.ui.handlers.TransferRemoveCycleListener
import app.ui.handlers.DeleteTransferCycleCoroutine
import unnamed.TransferValueChangeListener
import app.ui.handlers.TransferDateSelectionListener
import app.ui.handlers.saveRterEntries
import com.google.android.material.datepicker.MaterialDatePicker
import app.ui.handlers.TransferAmountFormatter
import app.ui.handlers.TransferTypeClickListener
import app.ui.handlers.TransferUpdateTask
import finance.app.core.data.db.entity.CyLayoutTransaction
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.TransferDialogClickListener
import unnamed.TransferEditorClickListener
import unnamed.TransferEditorLongClickListener

/**
 * The transfer editor: a new transfer (extra ipTrType, the type or "create_transfer" with the
 * source ipTrDuplicate), or the stored one of ipTrId. AttachAsyncDataCoroutine loads the record
 * and fills the controls; the first commit's handlers (TransferEditorClickListener and the
 * Transfer* listeners) call the members below.
 */
class TransferEditorActivity : BaseActivity() {

    lateinit var binding: MainScreenBinding

    // ---- the record: transferEditorVo as stored (or prefilled), uiTransferEditorVo as edited ----
    lateinit var transferEditorVo: InvoiceRecord
    lateinit var uiTransferEditorVo: InvoiceRecord

    /** The extras: the stored transfer's id, the type (or "create_transfer") and the source of a duplicate. */
    var transferId: String? = null
    var action: String? = null
    var trId: String? = null
    @JvmField var amount = 0.0
    /** The account a new transfer is prefilled from (its latest transfer of the type): none here. */
    var accountId: String? = null

    // ---- state the handlers read and write ----
    @JvmField var locked = false
    @JvmField var isProcessing = false
    @JvmField var initializing = true
    @JvmField var isReadOnly = false
    @JvmField var keyboardShown = false
    /** With the rate locked the other amount follows the one typed; else the rate follows both amounts. */
    @JvmField var rateLocked = true
    @JvmField var rateModified = false
    @JvmField var autoPick = true
    @JvmField var updateMode = 0
    @JvmField var kindFilter = "%"

    /** The keypad: the field it writes ("A" amount, "F" fee, "T" foreign amount, "CF"/"CL" rates) and its last key. */
    @JvmField var editingField: String? = null
    @JvmField var lastInput: String? = null
    @JvmField var lastDigit: String = "."
    @JvmField var decimalPoint: String = "."

    // ---- lists ----
    lateinit var trTypeAdapter: CategoryIconAdapter2
    lateinit var trFromAdapter: AccountBottomAdapter
    lateinit var trToAdapter: AccountBottomAdapter
    lateinit var prAdapter: TransactionItemAdapter
    /** A new cycle's planned transfers (the list recyclerView6 of the cycle editor). */
    lateinit var scheduleAdapter: CycleScheduleProvider
    var accountItems: List<Settings> = ArrayList()
    /** The cycle choices: the type list shows cyTypeItems, or cyNumberItems (how instalments split). */
    lateinit var cyTypeAdapter: CategoryIconAdapter2
    var cyTypeItems: List<CategoryItem> = ArrayList()
    var cyNumberItems: List<CategoryItem> = ArrayList()

    // ---- data access ----
    lateinit var recordSink: RecordSink
    lateinit var transferDto: DatabaseRef
    lateinit var transferDao: DaoMutations
    lateinit var tbCurrencyDao: CategoryTierQueries
    /** The memo's suggestions (SetupTextSearchCoroutine: searchItemNames). */
    lateinit var searchDto: LedgerQueryDao
    /** The child categories of a type (CtChildFilterTask). */
    lateinit var categoryDto: RecordSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val db = MoneyIODatabase.getDatabase(applicationContext)
        recordSink = db.recordSink()
        transferDto = recordSink as DatabaseRef
        transferDao = db.daoMutations()
        tbCurrencyDao = db.currencyDao()
        searchDto = db.ledgerQueryDao()
        categoryDto = db.recordSource()

        transferId = intent.getStringExtra("ipTrId")
        action = intent.getStringExtra("ipTrType")
        trId = intent.getStringExtra("ipTrDuplicate")
        decimalPoint = getString(R.string.s_dot)
        lastDigit = decimalPoint

        trTypeAdapter = CategoryIconAdapter2(ArrayList())
        trTypeAdapter.setOnItemClickListener(TransferItemClickListener(this))
        binding.trTypeList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.trTypeList.adapter = trTypeAdapter
        trFromAdapter = AccountBottomAdapter(ArrayList())
        trFromAdapter.setOnItemClickListener(TransferTypeClickListener(this))
        binding.trFromList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.trFromList.adapter = trFromAdapter
        trToAdapter = AccountBottomAdapter(ArrayList())
        trToAdapter.setOnItemClickListener(TransferAccountClickListener(this))
        binding.trToList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.trToList.adapter = trToAdapter
        cyTypeAdapter = CategoryIconAdapter2(ArrayList())
        binding.cyTypeList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.cyTypeList.adapter = cyTypeAdapter
        cyTypeAdapter.setOnItemClickListener(TransferCycleClickListener(this))
        // How many transfers (1 to 60) and how often (R.array.cy_type_value: D, W, M, Y).
        binding.cyNumber.minValue = 1
        binding.cyNumber.maxValue = 60
        binding.cyNumber.setOnValueChangedListener(TransferValueChangeListener(0, this))
        binding.cyPeriod.minValue = 0
        binding.cyPeriod.maxValue = resources.getStringArray(R.array.cy_type_value).size - 1
        binding.cyPeriod.value = 2
        binding.cyPeriod.setOnValueChangedListener(TransferValueChangeListener(1, this))
        binding.trRemoveCycle.setOnClickListener {
            z1.d.b.b.w.b(this).apply {
                a.h = getString(R.string.s_remove_cycle)
                f(R.string.s_ok, TransferRemoveCycleListener(this@TransferEditorActivity))
                b()
            }
        }
        prAdapter = TransactionItemAdapter(R.layout.list_transfer_cycle, ArrayList<CyLayoutTransaction>())
        binding.prList.layoutManager = LinearLayoutManager(this)
        binding.prList.adapter = prAdapter
        scheduleAdapter = CycleScheduleProvider(R.layout.list_cycle_schedule, ArrayList<CyLayoutTransaction>())
        binding.recyclerView6.layoutManager = LinearLayoutManager(this)
        binding.recyclerView6.adapter = scheduleAdapter

        binding.npResult.addTextChangedListener(TransferCalcWatcher(this))
        // The first commit's buttons (TransferEditorClickListener modes): fields, rate box, keypad, save.
        val root = binding.root
        listOf(
            binding.trFee to 0, binding.trForeign to 1, root.findViewById<View>(R.id.pa_rate_box) to 2, binding.trSave to 3,
            root.findViewById<View>(R.id.np_key_00) to 4, root.findViewById<View>(R.id.np_clear) to 14,
            root.findViewById<View>(R.id.np_key_9) to 15, root.findViewById<View>(R.id.np_dot) to 16,
            root.findViewById<View>(R.id.np_plus) to 17, root.findViewById<View>(R.id.np_minus) to 18,
            root.findViewById<View>(R.id.np_times) to 19, root.findViewById<View>(R.id.np_divide) to 20,
            root.findViewById<View>(R.id.np_back) to 22, root.findViewById<View>(R.id.np_sign) to 23,
            root.findViewById<View>(R.id.np_done) to 28, binding.trAgain to 27, root.findViewById<View>(R.id.pa_download) to 30,
            root.findViewById<View>(R.id.pa_swap) to 31, root.findViewById<View>(R.id.pa_pick) to 32, binding.trDate to 33,
            binding.paForeignRate to 34, binding.paLocalRate to 35, binding.trAmount to 36
        ).forEach { (view, mode) -> view.setOnClickListener(TransferEditorClickListener(mode, this)) }
        // Digits 0 to 8 are modes 5 to 13.
        listOf(R.id.np_key_0, R.id.np_key_1, R.id.np_key_2, R.id.np_key_3, R.id.np_key_4, R.id.np_key_5, R.id.np_key_6,
            R.id.np_key_7, R.id.np_key_8).forEachIndexed { i, id -> root.findViewById<View>(id).setOnClickListener(TransferEditorClickListener(5 + i, this)) }
        binding.focusTarget.onFocusChangeListener = TransferFocusListener(this)
        binding.trMemo.addTextChangedListener(TransferNoteWatcher(this))
        // Long presses: the date opens the cycle editor (0); the from (1) and to (2) lists list every account.
        listOf(binding.trDate, binding.trFromList, binding.trToList).forEachIndexed { mode, view ->
            view.setOnLongClickListener(TransferEditorLongClickListener(mode, this))
        }
        binding.trRemove.setOnClickListener {
            z1.d.b.b.w.b(this).apply {
                a.h = getString(R.string.s_remove)
                f(R.string.s_ok, RemoveConfirmListener(this@TransferEditorActivity))
                b()
            }
        }
        load()
    }

    /** Loads the record and fills the controls; the handlers take over once it is done. */
    fun load() {
        initializing = true
        lifecycleScope.launch {
            AttachAsyncDataCoroutine(this@TransferEditorActivity).invokeSuspend()
            initializing = false
        }
    }

    /** The menu's and the keep-type sheet's choices ("Y": confirmed): another transfer type starts anew here, another kind in its own editor. */
    fun switchEditor(confirm: String, type: String) {
        if (confirm != "Y") return
        if (type.startsWith("AT")) {
            transferId = null
            trId = null
            action = type
            load()
        } else {
            startActivity(Intent(applicationContext, if (type == "SCAN") ScanInvoiceActivity::class.java else KeepEditorActivity::class.java)
                .putExtra("ipKeId", "create_keep"))
            finish()
        }
    }

    override fun onBackPressed() {
        // Unsaved input: leave without saving (0) or save (1).
        if (!isReadOnly && ::uiTransferEditorVo.isInitialized && uiTransferEditorVo.trAmount != transferEditorVo.trAmount) {
            z1.d.b.b.w.b(this).apply {
                a.h = getString(R.string.s_leave_unsaved)
                e(R.string.s_leave, TransferDialogClickListener(0, this@TransferEditorActivity))
                f(R.string.s_save, TransferDialogClickListener(1, this@TransferEditorActivity))
                b()
            }
        } else super.onBackPressed()
    }

    // ---- loading (AttachAsyncDataCoroutine) ----

    /**
     * The codes of [node]: "AT" the transfer types, one tile per type from the transfer tiers
     * sys20201-sys20205; "C" the cycle choices of [group] ("CIL": periodic or instalments, "CIF":
     * instalments by first or last payment). The code [selectedCode] (or its first letters) is marked.
     */
    suspend fun loadCodes(node: String, selectedCode: String?, group: String? = null): List<CategoryItem> = withContext(Dispatchers.IO) {
        if (node == "C") {
            val codes = if (group == "CIF") listOf("CIF" to R.string.s_cycle_installment_first, "CIL" to R.string.s_cycle_installment_last)
                else listOf("CR" to R.string.s_cycle_periodic, "CIL" to R.string.s_cycle_installment)
            return@withContext codes.map { (c, label) ->
                CategoryItem().apply {
                    code = c; value = getString(label); icon = "vic_c9023"
                    selected = if (selectedCode != null && selectedCode.startsWith(c.take(if (group == "CIF") 3 else 2))) 1 else 0
                }
            }
        }
        val query = y1.s.r.f(
            "SELECT CASE CT_CODE WHEN 'sys20202' THEN 'ATE' WHEN 'sys20203' THEN 'ATI' WHEN 'sys20204' THEN 'ATS' " +
                "WHEN 'sys20205' THEN 'ATB' ELSE 'ATT' END CT_TYPE, CT_CODE, CT_VALUE, CT_ICON, CT_COLOR, CT_NODE " +
                "FROM TB_CATEGORY_TIER WHERE CT_CODE IN ('sys20201', 'sys20202', 'sys20203', 'sys20204', 'sys20205') " +
                "AND ? = 'AT' ORDER BY CT_CODE", 1
        )
        query.o(1, node)
        transferDto.database.query(query).use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map {
                CategoryItem().apply {
                    code = it.getString(0); ctCode = it.getString(1); value = it.getString(2)
                    icon = it.getString(3); color = it.getString(4); ctNode = it.getString(5)
                    selected = if (code == selectedCode) 1 else 0
                }
            }.toCollection(ArrayList())
        }.also { query.p() }
    }

    /** Account types a transfer of [type] leaves from, comma-separated. */
    fun findAccountAlias(type: String?): String = when (type) {
        "ATE" -> "AB"
        "ATI" -> "AC"
        "ATS", "ATB" -> "AC,AB"
        else -> "AC,AB,ACC,AIC,AI,AL"
    }

    /** Account types a transfer of [type] reaches, comma-separated. */
    fun findToAlias(type: String?): String = when (type) {
        "ATE" -> "AC"
        "ATI" -> "AB"
        "ATS" -> "AIC"
        "ATB" -> "ACC"
        else -> "AC,AB,ACC,AIC,AI,AL"
    }

    /**
     * The accounts of the types [types] with their balances, [selectedId] marked: the from list
     * ("KEX", money leaves) or the to list ("KIN", money comes in).
     */
    suspend fun loadAccounts(types: String, selectedId: String?, kind: String): List<Settings> = withContext(Dispatchers.IO) {
        val query = y1.s.r.f(
            "SELECT A.AC_TYPE, A.AC_NO, A.AC_ALIAS, A.AC_FOREIGN, A.AC_AMOUNT " +
                "+ IFNULL((SELECT SUM(I.IN_AMOUNT) FROM TB_INCOME I WHERE I.IN_TO = A.AC_NO), 0.0) " +
                "- IFNULL((SELECT SUM(E.EX_AMOUNT) FROM TB_EXPENSES E WHERE E.EX_FROM = A.AC_NO), 0.0) " +
                "+ IFNULL((SELECT SUM(T.TR_FOREIGN) FROM TB_TRANSFER T WHERE T.TR_TO = A.AC_NO), 0.0) " +
                "- IFNULL((SELECT SUM(T.TR_AMOUNT + T.TR_FEE) FROM TB_TRANSFER T WHERE T.TR_FROM = A.AC_NO), 0.0) AC_BALANCE, " +
                "(SELECT MAX(C.CT_ICON) FROM TB_CATEGORY_TIER C WHERE C.CT_CODE = A.AC_TYPE) CT_ICON, " +
                "(SELECT MAX(C.CT_COLOR) FROM TB_CATEGORY_TIER C WHERE C.CT_CODE = A.AC_TYPE) CT_COLOR " +
                "FROM TB_ACCOUNT A WHERE INSTR(',' || ? || ',', ',' || A.AC_TYPE || ',') > 0 ORDER BY A.AC_SORT, A.AC_ID", 1
        )
        query.o(1, types)
        transferDto.database.query(query).use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map {
                Settings().apply {
                    type = it.getString(0); accountId = it.getString(1); alias = it.getString(2); name = alias
                    code = it.getString(3); foreignName = code; balance = it.getDouble(4)
                    icon = it.getString(5); color = it.getString(6); currency = kind
                    selected = accountId != null && accountId == selectedId
                }
            }.toCollection(ArrayList())
        }.also { query.p() }
    }

    /** Every account that the record's two currencies hold (the rates the editor may need). */
    suspend fun loadAccountItems(fromCurrency: String?, toCurrency: String?): List<Settings> =
        loadAccounts(findAccountAlias(null), null, "KEX").filter { it.code == fromCurrency || it.code == toCurrency }

    /** Sets the from account (id, name, currency) on the edited record. */
    fun setupFromAccount(id: String?, alias: String?, currency: String?) {
        uiTransferEditorVo.trFrom = id
        uiTransferEditorVo.trFromAlias = alias
        uiTransferEditorVo.trAmountCurrency = currency
    }

    /** Sets the to account (id, name, currency) on the edited record. */
    fun setupToAccount(id: String?, alias: String?, currency: String?) {
        uiTransferEditorVo.trTo = id
        uiTransferEditorVo.trToAlias = alias
        uiTransferEditorVo.trForeignCurrency = currency
    }

    /** A new record: today's date, the save button's caption for a new one. */
    fun clearRecord() {
        binding.trDate.text = Formatting.globalShortYearMonthDayWeek(uiTransferEditorVo.trDate)
        binding.trSave.setText(R.string.s_save)
    }

    /** A stored record: its date. */
    fun refreshTitle() {
        binding.trDate.text = Formatting.globalShortYearMonthDayWeek(uiTransferEditorVo.trDate)
    }

    fun setAmount(value: Double) {
        uiTransferEditorVo.trAmount = value
        binding.trAmount.setText(Formatting.formatDecimal(value, Formatting.currencyPattern(uiTransferEditorVo.trAmountCurrency)))
        binding.trAmountMask.text = if (value != 0.0) null else getString(R.string.s_star)
        binding.trFee.setText(Formatting.formatDecimal(uiTransferEditorVo.trFee, "#,##0.##"))
    }

    fun setForeignAmount(value: Double) {
        uiTransferEditorVo.trForeign = value
        binding.trForeign.setText(Formatting.formatDecimal(value, Formatting.currencyPattern(uiTransferEditorVo.trForeignCurrency)))
        binding.trForeignMask.text = if (value != 0.0) null else getString(R.string.s_star)
    }

    fun setRate(value: Double) {
        uiTransferEditorVo.trForeignRate = value
        binding.paForeignRate.text = Formatting.formatDecimal(value, "#,##0.######")
        binding.paLocalRate.text = Formatting.formatDecimal(uiTransferEditorVo.trLocalRate, "#,##0.######")
    }

    /** The cycle of the record: its type, number and start (a single transfer is "CO"). */
    fun setupCycle(day: Int, cyType: String?, number: Int, start: Int) {
        uiTransferEditorVo.cyDay = day
        uiTransferEditorVo.cyType = cyType
        uiTransferEditorVo.cyNumber = number
        uiTransferEditorVo.cyStart = start
        refreshSchedule()
    }

    /** A new record's cycle: the transfers it will make (none for a single transfer). */
    private fun refreshSchedule() {
        val vo = uiTransferEditorVo
        if (!vo.trId.isNullOrEmpty()) return
        scheduleAdapter.t(if (vo.cyType == null || vo.cyType == "CO") ArrayList() else buildRecords(vo))
    }

    /** The picked day [date]; the cycle starts at [startDate] (a saved cycle keeps its start). */
    fun refreshRate(date: Int, from: String?, to: String?, startDate: Int) {
        uiTransferEditorVo.trDate = date
        uiTransferEditorVo.cyStart = startDate
        refreshTitle()
        refreshSchedule()
        if (from != null && to != null && from != to) lifecycleScope.launch { rterList = loadRters(from, to) }
    }

    /** Shows the cycle editor. */
    fun showEditor() {
        binding.cyEditor.visibility = View.VISIBLE
    }

    /** Removes every transfer of [record]'s cycle. */
    suspend fun deleteTransferCycleCoroutine(record: InvoiceRecord) {
        DeleteTransferCycleCoroutine(this, record, null).invokeSuspend(Unit)
    }

    // ---- messages ----

    fun showMessage(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()
    }

    /** [resId]'s text with [target] replaced by [replacement]. */
    fun showMessage(resId: Int, target: String = "", replacement: String = "") =
        showMessage(getString(resId).replace(target, replacement))


    // ---- the lists' taps (TransferItemClickListener, TransferTypeClickListener, TransferAccountClickListener) ----

    /** The to account (id, name, currency); the amounts follow. */
    fun setToAccount(id: String?, alias: String?, currency: String?) {
        setupToAccount(id, alias, currency)
        refreshAmount()
    }

    /** The from account (id, name, currency). */
    fun setFromAccount(id: String?, alias: String?, currency: String?) = setupFromAccount(id, alias, currency)

    /** Both currencies known: with one currency the foreign amount is the amount. */
    fun refreshAmount() {
        val vo = uiTransferEditorVo
        if (vo.trAmountCurrency != null && vo.trAmountCurrency == vo.trForeignCurrency) {
            vo.trForeignRate = 1.0
            lifecycleScope.launch {
                setRate(1.0)
                setForeignAmount(vo.trAmount)
            }
        }
    }

    // ---- rates ----

    /** The stored rates of the two currencies against USD (TB_CURRENCY pairs USDxxx). */
    var rterList: List<Account> = ArrayList()

    suspend fun loadRters(from: String?, to: String?): List<Account> = withContext(Dispatchers.IO) {
        val query = y1.s.r.f(
            "SELECT CU_PAIR, CU_NODE, CU_CODE, CU_RATE, CU_RATE_TIME FROM TB_CURRENCY WHERE CU_PAIR IN ('USD' || ?, 'USD' || ?)", 2
        )
        if (from == null) query.n(1) else query.o(1, from)
        if (to == null) query.n(2) else query.o(2, to)
        transferDto.database.query(query).use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map {
                Account().apply {
                    accountId = it.getString(0); name = it.getString(1); type = it.getString(2)
                    openingBalance = it.getDouble(3); openedAt = it.getLong(4)
                }
            }.toList()
        }.also { query.p() }
    }

    /** Selects the stored rate [index] of rterList: the foreign rate is the to currency's USD rate over the from currency's. */
    fun selectRter(index: Int) {
        val vo = uiTransferEditorVo
        val from = rterList.firstOrNull { it.type == vo.trAmountCurrency }?.openingBalance
        val to = rterList.firstOrNull { it.type == vo.trForeignCurrency }?.openingBalance
        if (index !in rterList.indices || from == null || to == null || from == 0.0) return
        vo.trForeignRate = Math.rint(to / from * 1000000) / 1000000
        vo.trLocalRate = rterList.firstOrNull { it.type == App.sessionKey }?.openingBalance?.let { if (it == 0.0) null else Math.rint(it / from * 1000000) / 1000000 } ?: vo.trLocalRate
    }

    /** Shows the record's rates and the amounts that follow them. */
    fun refreshViews() {
        val vo = uiTransferEditorVo
        binding.paWaiting.visibility = View.GONE
        binding.paWaiting2.visibility = View.GONE
        setRate(vo.trForeignRate)
        if (vo.trAmount != 0.0) setForeignAmount(Formatting.parseAmount(Formatting.formatDecimal(vo.trAmount * vo.trForeignRate, Formatting.currencyPattern(vo.trForeignCurrency))))
        binding.trAmountLocal.text = Formatting.formatDecimal(vo.trAmount * vo.trLocalRate, Formatting.currencyPattern(App.sessionKey))
    }

    /** The rate box: the keypad writes the foreign rate. */
    fun setMode(mode: Int) {
        if (mode == 2) dispatchAction(this, "CF")
    }

    // ---- the keypad (TransferEditorClickListener, TransferCalcWatcher) ----

    /** The expression split into numbers and the operators + - * /. */
    fun splitExpression(text: String): List<String> {
        val parts = ArrayList<String>()
        val number = StringBuilder()
        text.forEachIndexed { i, ch ->
            if (ch in "+-*/" && i > 0) {
                if (number.isNotEmpty()) parts.add(number.toString())
                number.clear()
                parts.add(ch.toString())
            } else number.append(ch)
        }
        if (number.isNotEmpty()) parts.add(number.toString())
        return parts
    }

    /** The expression's value as plain digits ("12+3*2" gives "18"). */
    fun toPlainNumber(text: String): String {
        val parts = splitExpression(Formatting.toAsciiDigits(text).replace(",", ""))
        // * and / first, then + and -.
        val terms = ArrayList<Any>()
        var i = 0
        while (i < parts.size) {
            val p = parts[i]
            if ((p == "*" || p == "/") && terms.isNotEmpty() && i + 1 < parts.size) {
                val left = terms.removeAt(terms.size - 1) as Double
                val right = parts[i + 1].toDoubleOrNull() ?: 0.0
                terms.add(if (p == "*") left * right else if (right == 0.0) 0.0 else left / right)
                i += 2
                continue
            }
            terms.add(if (p == "+" || p == "-") p else p.toDoubleOrNull() ?: 0.0)
            i++
        }
        var result = 0.0
        var sign = 1.0
        for (t in terms) when (t) {
            "+" -> sign = 1.0
            "-" -> sign = -1.0
            else -> result += sign * (t as Double)
        }
        return Formatting.formatDecimal(result, "0.######")
    }

    /** The keypad's amount text as typed (TransferAmountFormatter: the field's number of decimals). */
    fun formatAmount(text: String): String = TransferAmountFormatter(this).invoke(text) as String

    /** The foreign rate typed ([display] shown, [raw] the keypad's expression); with the rate locked the foreign amount follows. */
    fun updateForeignRate(display: String, raw: String) {
        val vo = uiTransferEditorVo
        binding.paForeignRate.text = display
        vo.trForeignRate = Formatting.parseAmount(toPlainNumber(raw))
        if (rateLocked && vo.trAmount != 0.0) {
            val foreign = Formatting.formatDecimal(vo.trAmount * vo.trForeignRate, Formatting.currencyPattern(vo.trForeignCurrency))
            vo.trForeign = Formatting.parseAmount(foreign)
            binding.trForeign.setText(foreign)
            binding.trForeignMask.text = if (vo.trForeign != 0.0) null else getString(R.string.s_star)
        }
    }

    /** The local (main currency) rate typed; the local amount and fee follow. */
    fun updateLocalRate(display: String, raw: String) {
        val vo = uiTransferEditorVo
        binding.paLocalRate.text = display
        vo.trLocalRate = Formatting.parseAmount(toPlainNumber(raw))
        binding.trAmountLocal.text = Formatting.formatDecimal(vo.trAmount * vo.trLocalRate, Formatting.currencyPattern(App.sessionKey))
        binding.trFeeLocal.text = Formatting.formatDecimal(vo.trFee * vo.trLocalRate, Formatting.currencyPattern(App.sessionKey))
    }

    // ---- saving ----

    /**
     * The rows the record stands for: one for a single transfer ("CO"); for a cycle ("CR" + period
     * D/W/M/Y: the same transfer every period; "CIF"/"CIL" + period: the amounts split in cyNumber
     * instalments, the rounding left on the first or last) one per period from cyStart.
     */
    fun buildRecords(record: InvoiceRecord): ArrayList<CyLayoutTransaction> {
        val cyType = record.cyType ?: "CO"
        val number = if (cyType == "CO") 1 else maxOf(record.cyNumber, 1)
        val start = if (cyType == "CO" || record.cyStart == 0) record.trDate else record.cyStart
        val split = cyType.startsWith("CI")
        fun part(total: Double, i: Int): Double {
            if (!split) return total
            val each = Math.floor(total / number * 100) / 100
            val rest = Math.round((total - each * number) * 100) / 100.0
            val takesRest = if (cyType.startsWith("CIF")) i == 0 else i == number - 1
            return if (takesRest) Math.round((each + rest) * 100) / 100.0 else each
        }
        val rows = ArrayList<CyLayoutTransaction>()
        for (i in 0 until number) {
            rows.add(CyLayoutTransaction().apply {
                cyLayout = "KI"
                trDate = when (cyType.last()) {
                    'D' -> Formatting.addDays(start, i, "yyyyMMdd")
                    'W' -> Formatting.addDays(start, 7 * i, "yyyyMMdd")
                    'M' -> Formatting.addMonths(start, i, "yyyyMMdd")
                    'Y' -> Formatting.addMonths(start, 12 * i, "yyyyMMdd")
                    else -> start
                }
                trMemo = record.trMemo
                trType = record.trType
                trAmount = part(record.trAmount, i)
                trFee = if (split && i > 0) 0.0 else record.trFee
                trForeign = part(record.trForeign, i)
                trLocalRate = record.trLocalRate
                trForeignRate = record.trForeignRate
                this.cyType = record.cyType
                cySeq = i + 1
                changeState = 1
            })
        }
        return rows
    }

    /** The rows of a weekly cycle of [number] transfers from [start] (TransferDeleteCoroutine renumbers with them). */
    fun buildWeeklyRecords(amount: Double, fee: Double, foreign: Double, localRate: Double, foreignRate: Double, cyType: String?, number: Int, start: Int) =
        buildRecords(cycleRecord(amount, fee, foreign, localRate, foreignRate, cyType, 0, number, start))

    /** The rows of a monthly cycle of [number] transfers from [start] on [day]. */
    fun buildMonthlyRecords(amount: Double, fee: Double, foreign: Double, localRate: Double, foreignRate: Double, cyType: String?, day: Int, number: Int, start: Int) =
        buildRecords(cycleRecord(amount, fee, foreign, localRate, foreignRate, cyType, day, number, start))

    private fun cycleRecord(amount: Double, fee: Double, foreign: Double, localRate: Double, foreignRate: Double, cyType: String?, day: Int, number: Int, start: Int) =
        (uiTransferEditorVo.clone() as InvoiceRecord).also {
            it.trAmount = amount; it.trFee = fee; it.trForeign = foreign; it.trLocalRate = localRate
            it.trForeignRate = foreignRate; it.cyType = cyType; it.cyDay = day; it.cyNumber = number; it.cyStart = start
        }

    /** Saves the edited stored transfer: its rows ([whole]: every row of the cycle, else only the row being edited). */
    fun updateTransfer(whole: Boolean) {
        val vo = uiTransferEditorVo
        val rows = ArrayList(prAdapter.data.map { it as CyLayoutTransaction }.filter { it.cyLayout == "KI" && (whole || it.trId == vo.trId) })
        rows.forEach {
            it.changeState = 2
            if (it.trId == vo.trId) it.trDateTo = vo.trDate
            it.trAmountTo = vo.trAmount
            it.trFeeTo = vo.trFee
            it.trForeignTo = vo.trForeign
            it.trLocalRateTo = vo.trLocalRate
            it.trForeignRateTo = vo.trForeignRate
        }
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { TransferUpdateTask(this@TransferEditorActivity, rows, null).e(Unit) }
            onTransferUpdated(this@TransferEditorActivity, vo.trDate, vo.trFrom + "," + vo.trTo, vo.cyBid)
        }
    }

    companion object {
        @JvmStatic fun getBinding(a: TransferEditorActivity): MainScreenBinding = a.binding
        @JvmStatic fun getUiTransferEditorVo(a: TransferEditorActivity): InvoiceRecord = a.uiTransferEditorVo
        @JvmStatic fun getTransferDao(a: TransferEditorActivity): DaoMutations = a.transferDao
        @JvmStatic fun recordSink(a: TransferEditorActivity): RecordSink = a.recordSink

        /** The keypad writes [field] ("A", "F", "T", "CF", "CL"), starting from the field's value. */
        @JvmStatic fun dispatchAction(a: TransferEditorActivity, field: String) {
            a.editingField = field
            showInputPanel(a)
            val vo = a.uiTransferEditorVo
            val value = when (field) {
                "A" -> vo.trAmount
                "F" -> vo.trFee
                "T" -> vo.trForeign
                "CF" -> vo.trForeignRate
                else -> vo.trLocalRate
            }
            a.lastInput = null
            a.binding.npResult.text = if (value == 0.0) "0" else Formatting.formatDecimal(value, "0.######")
        }

        /** Shows the keypad in the input panel. */
        @JvmStatic fun showInputPanel(a: TransferEditorActivity) {
            val panel = a.binding.inputPanel
            if (a.binding.npEditor.parent == null) panel.addView(a.binding.npEditor)
            a.binding.npEditor.visibility = View.VISIBLE
        }

        /** Save: refused with its message without an amount or an account; else a new transfer (and its cycle) is inserted or the stored one updated. */
        @JvmStatic fun submitTransfer(a: TransferEditorActivity) {
            val vo = a.uiTransferEditorVo
            when {
                vo.trAmount == 0.0 -> a.showMessage(a.getString(R.string.s_amount_fail))
                vo.trFrom.isNullOrEmpty() || vo.trTo.isNullOrEmpty() -> a.showMessage(a.getString(R.string.s_account_select))
                !vo.trId.isNullOrEmpty() -> a.updateTransfer(false)
                else -> {
                    if (vo.trForeign == 0.0 && vo.trAmountCurrency == vo.trForeignCurrency) vo.trForeign = vo.trAmount
                    val rows = a.buildRecords(vo)
                    a.lifecycleScope.launch(Dispatchers.IO) { InsertTransferCoroutine(a, rows, null).invokeSuspend(Unit) }
                }
            }
        }

        /** Saved (the first row's [date], "from,to" [accounts], [cycleBid]): back to the list the editor was opened from, which reloads. */
        @JvmStatic fun onTransferUpdated(a: TransferEditorActivity, date: Int, accounts: String, cycleBid: String?) {
            a.runOnUiThread {
                a.setResult(RESULT_OK)
                a.finish()
            }
        }

        /** The rates came from the rate source: stored, then the record's pair is read back (saveRterEntries). */
        @JvmStatic fun applyRates(a: TransferEditorActivity, rates: List<Account>) {
            a.lifecycleScope.launch { saveRterEntries(a, rates) }
        }

        /** The rate source failed: the waiting marks go, a notice shows. */
        @JvmStatic fun showRateError(a: TransferEditorActivity) {
            a.binding.paWaiting.visibility = View.GONE
            a.binding.paWaiting2.visibility = View.GONE
            a.showMessage(a.getString(R.string.s_download_later))
        }

        /**
         * The other way round: from and to accounts, amount and foreign amount exchange places, the rate turns over;
         * the local rate is the new source's (selectRter).
         */
        @JvmStatic fun swapCurrencies(a: TransferEditorActivity) {
            val vo = a.uiTransferEditorVo
            val from = Triple(vo.trFrom, vo.trFromAlias, vo.trAmountCurrency)
            a.setupFromAccount(vo.trTo, vo.trToAlias, vo.trForeignCurrency)
            a.setupToAccount(from.first, from.second, from.third)
            val amount = vo.trAmount
            a.setAmount(vo.trForeign)
            a.setForeignAmount(amount)
            val rate = vo.trForeignRate
            // The new source's local rate; the foreign rate stays the old one turned round.
            a.selectRter(0)
            a.setRate(if (rate == 0.0) 0.0 else Math.rint(1 / rate * 1000000) / 1000000)
        }

        /** The cycle editor, its number of transfers at least [number]. */
        @JvmStatic fun showPicker(a: TransferEditorActivity, number: Int) {
            if (a.binding.cyNumber.value < number) a.binding.cyNumber.value = number
            a.showEditor()
        }

        /**
         * The from ("A") or to ("T") list shows every account, not only the kinds of the transfer's type, so
         * that any account can be picked on that side.
         */
        @JvmStatic fun selectAccount(a: TransferEditorActivity, side: String) {
            val vo = a.uiTransferEditorVo
            a.lifecycleScope.launch {
                if (side == "A") a.trFromAdapter.t(a.loadAccounts(a.findAccountAlias(null), vo.trFrom, "KEX"))
                else a.trToAdapter.t(a.loadAccounts(a.findToAlias(null), vo.trTo, "KIN"))
            }
        }

        /** The stored rates of the pair to choose from. */
        @JvmStatic fun showCurrencyPicker(a: TransferEditorActivity) {
            val items = a.rterList.map { it.accountId + " " + Formatting.formatDecimal(it.openingBalance, "#,##0.######") }.toTypedArray()
            androidx.appcompat.app.AlertDialog.Builder(a).setItems(items) { _, i -> a.selectRter(i); a.refreshViews() }.show()
        }

        /** The date picker; the picked day goes to TransferDateSelectionListener. */
        @JvmStatic fun openDatePicker(a: TransferEditorActivity, confirm: String) {
            val picker = MaterialDatePicker.Builder.datePicker()
                .setSelection(Formatting.ymdToCalendar(a.uiTransferEditorVo.trDate.toString()).timeInMillis).build()
            picker.show(a.supportFragmentManager, picker.toString())
            picker.addOnPositiveButtonClickListener(TransferDateSelectionListener<Long>(a))
        }

        /** A digit key: the keypad's number grows by [digit] ("0" is replaced). */
        @JvmStatic fun appendDigit(a: TransferEditorActivity, digit: String) {
            val text = a.binding.npResult.text.toString()
            a.binding.npResult.text = if (text == "0") (if (digit.isEmpty()) "0" else digit) else text + digit
        }

        /** An operator key (or the decimal point key, lastDigit): a trailing operator is replaced. */
        @JvmStatic fun appendOperator(a: TransferEditorActivity, operator: String) {
            val text = a.binding.npResult.text.toString()
            a.binding.npResult.text = if (text.isNotEmpty() && text.last() in "+-*/") text.dropLast(1) + operator else text + operator
        }

        /** The clear key. */
        @JvmStatic fun clearInput(a: TransferEditorActivity) {
            a.binding.npResult.text = "0"
        }

        /** The keypad's text changed: the decimal point key adds a point only to a number that has none. */
        @JvmStatic fun onExpressionChanged(a: TransferEditorActivity, text: String) {
            val number = text.takeLastWhile { it !in "+-*/" }
            a.lastDigit = if (number.contains(a.decimalPoint)) "" else a.decimalPoint
        }

        @JvmStatic fun setKeypadVisible(a: TransferEditorActivity, visible: Boolean) {
            a.binding.npEditor.visibility = if (visible) View.VISIBLE else View.GONE
            if (!visible && a.editingField != null) {
                // The fields show the values the expressions came to.
                a.editingField = null
                a.setAmount(a.uiTransferEditorVo.trAmount)
                a.setForeignAmount(a.uiTransferEditorVo.trForeign)
            }
        }
    }
}
