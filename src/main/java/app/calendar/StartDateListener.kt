package app.calendar

import app.format.Formatting.Companion.dayOfMonth
import app.format.Formatting.Companion.formatCalendar
import app.format.Formatting.Companion.formatSlashYearMonthDay
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import java.util.Calendar
import java.util.Locale

class StartDateListener(
    private val owner: AccountLoanSheet
) : MaterialPickerOnPositiveButtonClickListener<Any?> {


    override fun onPositiveButtonClick(
        selection: Any?
    ) {

            // The epoch-millisecond selection is formatted as an eight-digit yyyyMMdd string using
            // the default locale's calendar.
            val insertDate =

                Calendar.getInstance(
                    Locale.getDefault()
                ).apply {

                    timeInMillis =
                        selection as Long

                }
                    .formatCalendar(
                        "yyyyMMdd"
                    )


            // Text that cannot be parsed keeps the previous start date.
            owner.uiAccountVo.loanStartDate =

                insertDate

                    .toIntOrNull() ?:

                        owner.uiAccountVo.loanStartDate


            // Pay day and bill day are both reset to the start date's day of month, replacing any
            // earlier values.
            owner.uiAccountVo.loanPayDay =

                owner.uiAccountVo.loanStartDate
                    .dayOfMonth()


            owner.uiAccountVo.loanBillDay =

                owner.uiAccountVo.loanStartDate
                    .dayOfMonth()


            // The label is built from the stored value, so after a failed parse it shows the
            // previous date.
            owner.binding!!.acLoanStart.text =

                owner.uiAccountVo.loanStartDate.formatSlashYearMonthDay()

    }
}
