package io.jalnevik.moneyio.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.CategoryItem
import app.account.model.Settings
import app.calendar.AccountEditorFragment
import app.calendar.AccountLoanFragment
import app.base.BaseActivity
import app.db.dao.DataStore
import app.db.query.AccountDao
import app.db.query.RecordSource
import app.ui.adapter.AccountListAdapter
import app.ui.adapter.CategoryIconTextAdapter
import app.ui.binding.AccountActivityBinding
import app.ui.handlers.AccountDragCallback
import app.ui.handlers.AccountItemClickListener
import app.ui.handlers.AccountTierClickListener
import app.ui.handlers.AccountTypeLoadTask
import app.ui.handlers.accountList
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AccountClickListener2

/**
 * The accounts, listed by type (the AT tabs); drag to reorder, tap to edit, the last row of a
 * type creates one. Opened by the record editor's "create account" row (ipAcType, ipKeepEditorVo).
 */
class AccountActivity : BaseActivity() {
    lateinit var binding: AccountActivityBinding
    lateinit var accountDto: AccountDao
    lateinit var categoryDto: RecordSource
    /** TB_ACCOUNT writes (RenewAcSortCoroutine casts it to AccountDao_Impl). */
    lateinit var tbAccountDao: DataStore
    /** The selected tab's account types (a code of AT, e.g. "AC" or "AC,AB,ACC,AIC"). */
    var selectedCode = "AC"
    lateinit var tierAdapter: CategoryIconTextAdapter
    lateinit var accountAdapter: AccountListAdapter
    /** The list position to show once the next reload has finished, or -1. */
    private var pendingScroll = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)
        binding = AccountActivityBinding(
            findViewById(R.id.root), findViewById(R.id.container), findViewById(R.id.anchor),
            findViewById(R.id.tier_list), findViewById(R.id.account_list), findViewById(R.id.ac_currency),
            findViewById(R.id.ac_info), findViewById(R.id.prompt_info_layout)
        )
        val db = MoneyIODatabase.getDatabase(applicationContext)
        accountDto = db.queryBase() as AccountDao
        categoryDto = db.recordSource()
        tbAccountDao = db.dataStore()
        selectedCode = intent.getStringExtra("ipAcType") ?: selectedCode

        tierAdapter = CategoryIconTextAdapter(ArrayList())
        tierAdapter.setOnItemClickListener(AccountTierClickListener(this))
        binding.tierList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.tierList.adapter = tierAdapter

        accountAdapter = AccountListAdapter(ArrayList())
        binding.accountList.layoutManager = LinearLayoutManager(this)
        binding.accountList.adapter = accountAdapter
        val dragHelper = ItemTouchHelper(ItemDragAndSwipeCallback(accountAdapter))
        dragHelper.attachToRecyclerView(binding.accountList)
        accountAdapter.enableDragItem(dragHelper)
        accountAdapter.setOnItemDragListener(AccountDragCallback(this))
        accountAdapter.setOnItemClickListener(AccountItemClickListener(this))

        // 0 opens the currencies, 1 and 2 show and hide the info prompt.
        binding.acCurrency.setOnClickListener(AccountClickListener2(0, this))
        binding.acInfo.setOnClickListener(AccountClickListener2(1, this))
        binding.promptInfoLayout.setOnClickListener(AccountClickListener2(2, this))
        refreshAccounts(null)
    }

    /** Selects the tab of [accountType] (null keeps the selection) and reloads the tabs and the accounts. */
    fun refreshAccounts(accountType: String?) {
        if (accountType != null) selectedCode = accountType
        lifecycleScope.launch {
            val tiers = withContext(Dispatchers.IO) { AccountTypeLoadTask(this@AccountActivity, "AT", selectedCode).run() }
            tierAdapter.t(ArrayList<CategoryItem>(tiers))
            accountAdapter.t(accountList(this@AccountActivity, selectedCode))
            if (pendingScroll >= 0) {
                binding.accountList.scrollToPosition(pendingScroll)
                pendingScroll = -1
            }
        }
    }

    /** After the editor sheet saved an account: the accounts reloaded, the list at [position]. */
    fun onAccountSaved(position: Int) {
        pendingScroll = position
        refreshAccounts(null)
    }

    companion object {
        @JvmStatic fun getAccountAdapter(activity: AccountActivity): AccountListAdapter = activity.accountAdapter

        /**
         * Opens the sheet of [row]'s account (ipAcNo; none on the create row, whose code is the type to create): the
         * loan sheet for a loan account (AL), the editor sheet for the others.
         */
        @JvmStatic fun open(activity: AccountActivity, row: Settings) {
            val type = row.type ?: row.code
            val sheet = if (type == "AL") AccountLoanFragment() else AccountEditorFragment()
            sheet.arguments = Bundle().apply {
                putString("ipAcType", type)
                putString("ipAcNo", row.accountId ?: "")
                putBoolean("ipNoAds", activity.isAnyFlagSet())
            }
            sheet.show(activity.supportFragmentManager, if (type == "AL") "AccountLoan" else "AccountEditor")
        }
    }
}
