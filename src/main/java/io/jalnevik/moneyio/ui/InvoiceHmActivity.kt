package io.jalnevik.moneyio.ui

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BaseActivity
import io.jalnevik.moneyio.base.App

/**
 * The invoice home screen (written by a later issue). A shell for now with the members MenuFragment calls; its content comes
 * with its own issue.
 */
class InvoiceHmActivity : BaseActivity() {
    /** The period shown, yyyyMMdd both ends inclusive (sent to the bingo and unlink screens). */
    var beginDate = App.sortStartDate
    var endDate = App.sortEndDate

    val bingoLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    val unlinkLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /** The last-N invoices and the prize list: their screens come with the invoice issue. */
    fun openLastN() {}
    fun openInvoicePrize() {}
    // ---- CalendarFragment / AccountBottomFragment members ----
    /** CalendarFragment's reload after a period change: the screen's lists come with its issue (nothing shows the sheet here yet). */
    fun loadData() {}
}
