/*
 * Shows the currency list, filtered by the search field, and lets the user turn a currency on or
 * off or fetch new rates. onCreate binds the views, gets the currency DAOs from the shared
 * database and wires the adapter, the search watcher and the click listeners. It also sets up the
 * ad banner unless App.betaEnabled holds, then loads the list. refreshList runs the query on the
 * IO dispatcher with currencyExpression and hands the rows to the adapter back on the main thread.
 * The companion's static entry points give handlers the binding, store downloaded rates through
 * CurrencySaveCoroutine and put a failure message on the wait overlay.
 */
package io.jalnevik.moneyio.ui

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.TransferRecord
import app.base.BaseActivity
import app.db.dao.CategoryTierQueries
import app.db.model.Account
import app.db.query.CurrencyPairDao
import app.ui.adapter.CurrencyRateProvider
import app.ui.binding.AdFormBinding
import app.ui.handlers.CurrencyClickListener
import app.ui.handlers.CurrencySaveCoroutine
import app.ui.handlers.CurrencySwitchCoroutine
import app.ui.handlers.CurrencyTextWatcher
import app.ui.handlers.KeyboardVisibilityListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The currencies: search them, turn one on or off, download the latest rates from the rate source
 * (s_currency_rter) and store them.
 */
class CurrencyActivity : BaseActivity() {
    lateinit var binding: AdFormBinding
    @JvmField var keyboardShown = false
    /**
     * The value is read from App.betaEnabled on every access and not cached, so a later change is
     * seen at the next read.
     */
    val isAdFree: Boolean get() = App.betaEnabled
    /** The search field's text with '%' between its characters (CurrencyTextWatcher). */
    var currencyExpression = ""
    /** TB_CURRENCY writes (rates, on/off; CurrencySwitchCoroutine casts it to CurrencyDaoImpl). */
    lateinit var tbCurrencyDao: CategoryTierQueries
    lateinit var currencyPairDao: CurrencyPairDao
    lateinit var currencyAdapter: CurrencyRateProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_currency)
        // The arguments are positional: each null fills a slot whose view this layout lacks, and
        // the order must match AdFormBinding's parameters.
        binding = AdFormBinding(
            findViewById(R.id.root), findViewById(R.id.ad_mob), findViewById(R.id.content_layout),
            findViewById(R.id.bottom_view), findViewById(R.id.text_input_edit_text1), findViewById(R.id.text_input_layout1),
            findViewById(R.id.cu_like), findViewById(R.id.cu_like_layout), findViewById(R.id.cu_list),
            findViewById(R.id.cu_download), findViewById(R.id.cu_info), findViewById(R.id.done_group), null,
            findViewById(R.id.done_text), null, findViewById(R.id.prompt_info_layout), null,
            findViewById(R.id.prompt_info_text), null, findViewById(R.id.warning_text), findViewById(R.id.warning_group), null,
            findViewById(R.id.wait_layout), findViewById(R.id.progress_bar), findViewById(R.id.wait_text),
            findViewById(R.id.wait_group), null, null
        )
        val db = MoneyIODatabase.getDatabase(applicationContext)
        tbCurrencyDao = db.currencyDao()
        // The "as" cast throws ClassCastException if the returned object is not a CurrencyPairDao.
        currencyPairDao = db.currencyPairQueries() as CurrencyPairDao

        currencyAdapter = CurrencyRateProvider(R.layout.list_currency_rate, ArrayList<TransferRecord>())
        currencyAdapter.setOnItemClickListener(CurrencyClickListener(this))
        binding.cuList.layoutManager = LinearLayoutManager(this)
        binding.cuList.adapter = currencyAdapter
        binding.cuLike.addTextChangedListener(CurrencyTextWatcher(this))
        // 0 downloads the rates, 1 closes the wait overlay, 2 and 3 show and hide the info prompt.
        binding.textView1.setOnClickListener(unnamed.CurrencyClickListener(0, this))
        binding.waitLayout.setOnClickListener(unnamed.CurrencyClickListener(1, this))
        binding.imageView1.setOnClickListener(unnamed.CurrencyClickListener(2, this))
        binding.promptInfoLayout.setOnClickListener(unnamed.CurrencyClickListener(3, this))
        // The listener is registered on the window's decor view, so it runs on every layout pass
        // of the whole window.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(this))

        if (!isAdFree) {
            binding.adMob.visibility = View.VISIBLE
            // The completion callback is empty, so loading the ad does not wait for initialization
            // to finish.
            MobileAds.initialize(this) { }
            (binding.adMob.layoutParams as ConstraintLayout.LayoutParams).height = App.adHeight
            binding.adMob.loadAd(AdRequest.Builder().build())
        }
        // The first load runs with an empty expression.
        refreshList()
    }

    /** Reloads the list for the search expression. */
    fun refreshList() {
        lifecycleScope.launch {
            // Only the query leaves the main thread, and the watcher rebuilds currencyExpression
            // before each reload.
            val rows = withContext(Dispatchers.IO) { currencyPairDao.queryCurrencies(currencyExpression) }
            // lifecycleScope resumes on the main thread, so the adapter is updated there, with a
            // fresh ArrayList copy of the rows.
            currencyAdapter.t(ArrayList(rows))
        }
    }

    /** A tapped currency (not the main one, none in use) is turned on or off. */
    fun onCurrencySelected(vo: TransferRecord) {
        // The switch runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // before it finishes.
        lifecycleScope.launch { CurrencySwitchCoroutine(this@CurrencyActivity, vo).run() }
    }

    companion object {
        /**
         * A static accessor gives Java-style callers the binding without going through a Kotlin
         * property.
         */
        @JvmStatic fun getBinding(activity: CurrencyActivity): AdFormBinding = activity.binding

        /** The downloaded rates (CurrencyRateCallback) are stored. */
        @JvmStatic fun onRatesLoaded(activity: CurrencyActivity, rates: List<Account>) {
            // The save is tied to the activity's lifecycle and does not outlive it.
            activity.lifecycleScope.launch { CurrencySaveCoroutine(activity, rates).run() }
        }

        /** A failed download: the wait overlay shows the message instead of the progress. */
        @JvmStatic fun showMessage(activity: CurrencyActivity, message: String) {
            // The progress and done groups are hidden first, so only the warning shows once the
            // overlay appears, and a tap on the overlay closes it through mode 1.
            activity.binding.waitGroup.visibility = View.GONE
            activity.binding.doneGroup.visibility = View.GONE
            activity.binding.warningText.text = message
            activity.binding.warningGroup.visibility = View.VISIBLE
            activity.binding.waitLayout.visibility = View.VISIBLE
        }
    }
}
