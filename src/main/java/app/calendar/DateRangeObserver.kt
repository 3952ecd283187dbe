package app.calendar

import androidx.core.util.Pair
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import z1.d.b.b.v.s

class DateRangeObserver(val mHost: CalendarFragment) : s<Any?> {
    override fun a(arg: Any?) {
        // The argument must be a Pair of two Long millisecond timestamps; anything else throws a
        // cast exception. Each is its day's UTC midnight, so it is read in UTC.
        arg as Pair<*, *>
        val startDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.getDefault()).apply { timeInMillis = arg.first as Long }
        val endDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.getDefault()).apply { timeInMillis = arg.second as Long }

        mHost.applyPickedRange(startDate, endDate)
    }

}
