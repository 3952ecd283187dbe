/*
 * Date-picker confirmation that stores the chosen day as the loan's keep date and shows it on the
 * fragment's acLoanKeep label. The UTC selection becomes an eight-digit yyyyMMdd string, is parsed
 * to an Int and is written into uiAccountVo.
 */
package app.calendar

import app.format.Formatting.FormatUtils.formatCalendar
import app.format.Formatting.FormatUtils.globalShortYearMonthDay
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class KeepDateListener(
    private val owner: AccountLoanFragment
) : MaterialPickerOnPositiveButtonClickListener<Any?> {


    override fun onPositiveButtonClick(
        selection: Any?
    ) {

            val insertDate =

                Calendar.getInstance(
                    TimeZone.getTimeZone("UTC"), Locale.getDefault()
                ).apply {

                    // The selection is the picked day's UTC midnight in epoch milliseconds, read in
                    // UTC; any selection that is not a Long throws ClassCastException.
                    timeInMillis =
                        selection as Long

                }
                    .let { formatCalendar(it,
                        "yyyyMMdd"
                    ) }


            // If the formatted string cannot be parsed as an Int, the previous loanKeep value is
            // kept instead of being overwritten.
            owner.uiAccountVo.loanKeep =

                insertDate

                    .toIntOrNull() ?:

                        owner.uiAccountVo.loanKeep


            // The label is rendered from the stored value, so a failed parse leaves the earlier
            // date showing.
            owner.binding!!.acLoanKeep.text =

                owner.uiAccountVo.loanKeep.let(::globalShortYearMonthDay)
    }
}
