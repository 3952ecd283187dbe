/*
 * Passes each key/count pair to the category tier DAO inside withContext, reloads the activity's
 * invoice category tiers there too, and only after that block finishes refreshes the screen.
 */
package app.ui.handlers

import app.account.model.PairCount
import io.jalnevik.moneyio.ui.InvoiceActivity
import w1.a.Dispatchers
import w1.a.withContext

class InvoiceSortCoroutine(private val activity: InvoiceActivity, private val tiers: List<PairCount>) {
    suspend fun run() {
        withContext(Dispatchers.b_3) {
            tiers.forEach { pair ->
                activity.tbCategoryTierDao.fetchRange(pair.key, pair.count)
            }
            // fetching new data
            activity.categoryTiers = activity.loadCategoryTiers("M40", "invoice")
        }

        InvoiceActivity.refreshCategoryTiers(activity)
    }
}
