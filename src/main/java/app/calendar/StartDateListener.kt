/*
 * Date-picker confirmation that sets the loan's start date and derives its payment and statement
 * days from it. The chosen day is formatted and parsed into loanStart. Both day fields are
 * recomputed from the stored start, and the acLoanStart label is refreshed.
 */
package app.calendar

import app.format.Formatting.FormatUtils.dayOfMonth
import app.format.Formatting.FormatUtils.formatCalendar
import app.format.Formatting.FormatUtils.globalShortYearMonthDay
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class StartDateListener(
    private val owner: AccountLoanFragment
) : MaterialPickerOnPositiveButtonClickListener<Any?> {


    override fun onPositiveButtonClick(
        selection: Any?
    ) {

            // The epoch-millisecond selection (the picked day's UTC midnight) is formatted as an
            // eight-digit yyyyMMdd string by a calendar in UTC.
            val insertDate =

                Calendar.getInstance(
                    TimeZone.getTimeZone("UTC"), Locale.getDefault()
                ).apply {

                    timeInMillis =
                        selection as Long

                }
                    .let { formatCalendar(it,
                        "yyyyMMdd"
                    ) }


            // An unparseable string leaves the previous loanStart in place.
            owner.uiAccountVo.loanStart =

                insertDate

                    .toIntOrNull() ?:

                        owner.uiAccountVo.loanStart


            // Both day fields come from the stored loanStart, not the raw selection. After a
            // failed parse they are recomputed from the earlier start date, and both always end up
            // equal.
            owner.uiAccountVo.paymentDate =

                owner.uiAccountVo.loanStart
                    .let(::dayOfMonth)


            owner.uiAccountVo.statementDate =

                owner.uiAccountVo.loanStart
                    .let(::dayOfMonth)


            // The label shows the stored start, so it matches the value the derived days were
            // computed from.
            owner.binding!!.acLoanStart.text =

                owner.uiAccountVo.loanStart.let(::globalShortYearMonthDay)

    }
}
