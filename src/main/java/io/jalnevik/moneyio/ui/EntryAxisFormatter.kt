/*
 * Turns a float x-axis value into a date label by truncating it to an index into entries; an index
 * at or past the end passes an empty string to formatDateLabel.
 */
package io.jalnevik.moneyio.ui

import app.format.Formatting
import java.util.ArrayList
import z1.c.a.a.d.m
import z1.c.a.a.e.d

class EntryAxisFormatter(activity: ReportOverviewActivity, entries: ArrayList<m>,
    dates: Int, anInt: Int, trendEntries: List<TrendEntry>) : d() {

    private val entries: ArrayList<m>

    override fun b(value: Float): String {
        // toInt truncates toward zero, so 2.9 becomes index 2.
        val idx = value.toInt()
        return Formatting.FormatUtils.formatDateLabel(
            if (idx < entries.size) entries[idx].h.toString() else "")
    }

    init {
        this.entries = entries
    }
}
