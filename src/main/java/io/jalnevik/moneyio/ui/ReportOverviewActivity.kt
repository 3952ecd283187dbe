package io.jalnevik.moneyio.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.money.core.adapter.KeepAdapter
import app.db.query.ReportDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReportOverviewActivity : BaseActivity() {
    private var beginDate = 0
    private var endDate = 0
    private var accountFilter: String? = "%"
    private var foreignFilter: String? = "%"
    private var rankRatios: List<*>? = null

    private lateinit var reportDao: ReportDao
    private lateinit var keepAdapter: KeepAdapter
    private lateinit var roKeepWaitView: View
    private lateinit var roKeepEmptyView: View

    private fun attachAsyncDataToView() {
        var accountNos: List<String> = emptyList()

        lifecycleScope.launch {
            // The wait view stands in as the list's placeholder while the query runs
            keepAdapter.s(roKeepWaitView)
            // withContext hands the result back on lifecycleScope's main thread, so the adapter is
            // only updated there, never on the IO dispatcher.
            keepAdapter.t(
                if (accountFilter == "%") {
                    withContext(Dispatchers.IO) {
                        reportDao.getKeepOverview(beginDate, endDate, foreignFilter)
                    }
                } else {
                    withContext(Dispatchers.IO) {
                        reportDao.getKeepOverviewByAccounts(beginDate, endDate, accountNos, foreignFilter)
                    }
                }
            )
            keepAdapter.s(roKeepEmptyView)
        }

        // This runs apart from the coroutine above, so rankRatios may be set before or after the
        // adapter gets its data.
        lifecycleScope.launch {
            rankRatios = if (accountFilter == "%") {
                withContext(Dispatchers.IO) {
                    reportDao.getCategoryRatios(beginDate, endDate, "%", 3, foreignFilter)
                }
            } else {
                withContext(Dispatchers.IO) {
                    reportDao.getCategoryReport(beginDate, endDate, "%", 3, accountNos, foreignFilter)
                }
            }
        }
    }
}
