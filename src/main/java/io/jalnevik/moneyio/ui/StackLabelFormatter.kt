/*
 * Turns a chart axis value into a date label: the value is truncated to an index into
 * stackEntries, and that entry's h is formatted.
 */
package io.jalnevik.moneyio.ui

import app.format.Formatting.FormatUtils
import com.github.mikephil.charting.formatter.ValueFormatter
import z1.c.a.a.d.c

class StackLabelFormatter(
    private val activity: ReportAccountActivity,
    private val stackEntries: ArrayList<c>,
    list1: List<*>,
    list2: ArrayList<*>
) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        val i = value.toInt()
        // For example, 2.9 gives index 2; an index at or past the end yields an empty string to
        // format.
        val formattedValue = if (i < stackEntries.size) stackEntries[i].h.toString() else ""
        return FormatUtils.formatDateLabel(formattedValue)
    }
}
