package io.jalnevik.moneyio.ui

import android.view.View
import app.calendar.DescribeRangeDialog
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The describe-range sheet: the default period type and sort date, from the vertical home screen's period. */
@RunWith(RobolectricTestRunner::class)
class DescribeRangeTest {
    @After fun close() = HomeTestSupport.close()

    private fun parameter(name: String): String? = HomeTestSupport.io {
        HomeTestSupport.db().parameterDao().findByName(name).firstOrNull()?.code
    }

    private fun waitFor(expected: String, read: () -> String?) {
        val deadline = System.currentTimeMillis() + 30_000
        while (read() != expected && System.currentTimeMillis() < deadline) HomeTestSupport.idle(50)
    }

    @Test
    fun theDefaultRangeTypeAndSortDateAreStoredAndUsed() {
        HomeTestSupport.setMenu("V")
        val keep = HomeTestSupport.startHome(KeepActivity::class.java)
        val list = keep.binding.summaryList
        list.measure(0, 0); list.layout(0, 0, 2000, 2000)
        // A long press on the period opens the sheet.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.date_mask).performLongClick()
        HomeTestSupport.idle()
        val sheet = keep.supportFragmentManager.findFragmentByTag("DescribeRangeDialog") as DescribeRangeDialog
        val binding = sheet.binding
        // The period type: open the picker, choose "this year", done.
        binding.rtMask.performClick()
        assertEquals(View.VISIBLE, binding.rtPickerGroup.visibility)
        binding.rtPicker.value = sheet.rangeTypeValue.indexOf("r_this_year")
        binding.rtDone.performClick()
        waitFor("r_this_year") { parameter("APP_RANGE_TYPE") }
        HomeTestSupport.idleUntil { App.defaultRangeType == "r_this_year" &&
            binding.rtText.text.toString() == keep.resources.getStringArray(R.array.range_type_text)[sheet.rangeTypeValue.indexOf("r_this_year")] }
        assertEquals("r_this_year", parameter("APP_RANGE_TYPE"))
        assertEquals("r_this_year", App.defaultRangeType)
        assertEquals(keep.resources.getStringArray(R.array.range_type_text)[sheet.rangeTypeValue.indexOf("r_this_year")], binding.rtText.text.toString())
        // The sort date: the 10th.
        binding.sdMask.performClick()
        binding.sdPicker.value = sheet.sortDateValue.indexOf(10)
        binding.sdDone.performClick()
        waitFor("10") { parameter("APP_SORT_DATE") }
        HomeTestSupport.idleUntil { App.defaultSortDate == 10 }
        assertEquals("10", parameter("APP_SORT_DATE"))
        assertEquals(View.GONE, binding.sdPickerGroup.visibility)
        // The home screen opened next takes the stored sort date, and the period of the stored range type.
        val next = HomeTestSupport.startHome(KeepActivity::class.java)
        assertEquals(10, next.sortDirection)
        assertEquals(Formatting.currentYearStart() to Formatting.currentYearEnd(), next.beginDate to next.endDate)
    }
}
