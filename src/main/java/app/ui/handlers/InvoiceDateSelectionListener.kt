/*
 * Takes a picked date in epoch milliseconds and turns it into a yyyyMMdd integer in the default
 * time zone. It then writes that date and a fixed end-of-day time into the invoice form.
 */
package app.ui.handlers

import app.format.Formatting
import io.jalnevik.moneyio.ui.InvoiceManualActivity
import java.util.Calendar
import java.util.Locale

class InvoiceDateSelectionListener<S>(private val activity: InvoiceManualActivity) : z1.d.b.b.v.s<Any?> {
    override fun a(s: Any?) {
        val df = Formatting.formatCalendar(Calendar.getInstance(Locale.getDefault()).apply { timeInMillis = s as Long }, "yyyyMMdd")
        val time = df.toInt()

        activity.binding.ihDate.setText(Formatting.globalYearMonthDay(time))
        activity.binding.ihTime.setText("23:59:59")
    }
}
