package app.calendar

import androidx.core.util.Pair
import java.util.Calendar
import java.util.Locale
import z1.d.b.b.v.s

class DateRangeObserver(val mHost: CalendarFragment) : s<Any?> {
    override fun a(arg: Any?) {
        // The argument must be a Pair of two Long millisecond timestamps; anything else throws a
        // cast exception.
        arg as Pair<*, *>
        val startDate = Calendar.getInstance(Locale.getDefault()).apply { timeInMillis = arg.first as Long }
        val endDate = Calendar.getInstance(Locale.getDefault()).apply { timeInMillis = arg.second as Long }

        mHost.applyPickedRange(startDate, endDate)
    }

}
