/*
 * Handles a picked transfer date. It turns the selection into a yyyyMMdd integer, asks the
 * activity to refresh the exchange rate, and opens the currency editor when the editor is hidden
 * and the transfer is new or has cyType CO.
 */
package app.ui.handlers

import android.view.View
import app.format.Formatting
import io.jalnevik.moneyio.ui.TransferEditorActivity
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class TransferDateSelectionListener<S>(private val activity: TransferEditorActivity) : z1.d.b.b.v.s<Any?> {
    override fun a(s: Any?) {
        val df = Formatting.formatCalendar(Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.getDefault()).apply { timeInMillis = s as Long }, "yyyyMMdd")
        // The picked day (its UTC midnight, read in UTC) as yyyyMMdd digits in an Int.
        val time = df.toInt()

        // An existing transfer whose cyType is not CO keeps its stored trDate as the rate date;
        // otherwise the picked day is used.
        var rateDate = time
        if (!activity.transferEditorVo.trId.isNullOrEmpty() && activity.transferEditorVo.cyType != "CO") {
            rateDate = activity.transferEditorVo.trDate
        }
        activity.refreshRate(time, activity.uiTransferEditorVo.trAmountCurrency, activity.uiTransferEditorVo.trForeignCurrency, rateDate)
        if (activity.binding.cyEditor.visibility == View.GONE && (activity.transferEditorVo.trId.isNullOrEmpty() || activity.transferEditorVo.cyType == "CO")) {
            activity.showEditor()
        }
    }
}
