/*
 * Fetches a category tier range for each key and count pair on the IO dispatcher. Then, on the
 * caller's context, it gives one of two adapters a menu built by setupMenu.
 */
package app.calendar

import app.account.model.PairCount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KeepTypeMenuJob(
    private val keepTypeSheet: KeepTypeBottomSheet,
    private val tiers: List<PairCount>,
    private val keepType: String
) {

    suspend operator fun invoke() {

        withContext(Dispatchers.IO) {
            tiers.forEach { trr ->
                keepTypeSheet.tbCategoryTierDao.fetchRange(
                    trr.key, trr.count)
            }
        }

        // Only "K" and "T" update an adapter; any other keepType leaves both unchanged.
        if (keepType == "K") {
            keepTypeSheet.keTypeAdapter.t(
                keepTypeSheet.setupMenu("M11", ""))
        } else if (keepType == "T") {
            keepTypeSheet.trTypeAdapter.t(
                keepTypeSheet.setupMenu("M12", ""))
        }

    }
}
