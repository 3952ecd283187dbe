/*
 * Applies a fixed sequence of prize-matching updates for one invoice number on the IO dispatcher,
 * then hides progress and reports completion.
 */
package app.ui.handlers

import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.ui.InvoicePrizeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InvoicePrizeActivity.doPrize(invoiceNo: String?) {
    withContext(Dispatchers.IO) {
        dao.updateByTestPrize(invoiceNo)
        dao.updateByPartialTestPrize(invoiceNo)
        // One update per prize rank, first to sixth
        dao.updateByRange(invoiceNo, 3, 1, "FIRST")
        dao.updateByRange(invoiceNo, 4, 2, "SECOND")
        dao.updateByRange(invoiceNo, 5, 3, "THIRD")
        dao.updateByRange(invoiceNo, 6, 4, "FORTH")
        dao.updateByRange(invoiceNo, 7, 5, "FIFTH")
        dao.updateByRange(invoiceNo, 8, 6, "SIXTH")
        dao.updateByPrizeResult(invoiceNo)
    }
    // Reached only after every update in the IO block has returned, and runs back on the caller's
    // coroutine context.
    hideProgress()
    showMessage(getString(R.string.a_invoice_prize_done))
}
