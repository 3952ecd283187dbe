package app.calendar

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.account.model.PairCount
import app.db.dao.CategoryTierDao
import app.db.query.AccountDao
import app.money.core.dialog.KeepTypeSheet
import app.ui.adapter.CategoryIconAdapter
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.launch

/**
 * The keep-type sheet (KeepActivity's add button; ReportKeepActivity, ScanInvoiceActivity):
 * KeepTypeSheet's content, with the DAOs its handlers (KeepTypeAttachTask, KeepTypeMenuJob) use.
 * Arguments: ipKeAction ("%", "K" or "AT"), ipNoAds.
 */
class KeepTypeBottomSheet : KeepTypeSheet() {

    lateinit var tbCategoryTierDao: CategoryTierDao
    lateinit var accountDto: AccountDao

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val db = MoneyIODatabase.getDatabase(requireActivity().applicationContext)
        tbCategoryTierDao = db.categoryTierDao()
        accountDto = db.queryBase() as AccountDao
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        /** The home screens' add button: the sheet with every choice (ads hidden once paid). */
        @JvmStatic
        fun showEvery(a: app.base.BaseActivity) {
            val sheet = KeepTypeBottomSheet()
            sheet.arguments = Bundle().apply {
                putString("ipKeAction", "%")
                putBoolean("ipNoAds", a.isAnyFlagSet())
            }
            sheet.show(a.supportFragmentManager, "KeepTypeBottomSheet")
        }

        @JvmStatic
        fun getKeTypeAdapter(s: KeepTypeBottomSheet): CategoryIconAdapter = s.keTypeAdapter

        @JvmStatic
        fun getTrTypeAdapter(s: KeepTypeBottomSheet): CategoryIconAdapter = s.trTypeAdapter

        /** Stores the dragged order (CT_SORT) and reloads the list of [type]. */
        @JvmStatic
        fun launchMenuSetup(s: KeepTypeBottomSheet, tiers: List<PairCount>, type: String) {
            s.lifecycleScope.launch { KeepTypeMenuJob(s, tiers, type)() }
        }
    }
}
