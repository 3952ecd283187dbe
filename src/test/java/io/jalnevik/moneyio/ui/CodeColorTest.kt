package io.jalnevik.moneyio.ui

import android.os.SystemClock
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import app.calendar.DescribeColorFragment
import app.format.Formatting
import io.jalnevik.moneyio.base.App
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 3: the colour of a category code (or a summary figure) on the horizontal home screen. */
@RunWith(RobolectricTestRunner::class)
class CodeColorTest {
    @After fun close() = HomeTestSupport.close()

    private fun tierColor(code: String): String = HomeTestSupport.io {
        HomeTestSupport.db().openHelper.readableDatabase
            .query("SELECT CT_COLOR FROM TB_CATEGORY_TIER WHERE CT_CODE = ?", arrayOf(code)).use { it.moveToFirst(); it.getString(0) }
    }

    private fun expense(code: String) = HomeTestSupport.io {
        val db = HomeTestSupport.db().openHelper.writableDatabase
        val cash = db.query("SELECT AC_NO FROM TB_ACCOUNT WHERE AC_TYPE = 'AC' LIMIT 1").use { it.moveToFirst(); it.getString(0) }
        db.execSQL(
            "INSERT INTO TB_EXPENSES (EX_ID, EX_DATE, EX_TIME, EX_CODE1, EX_CODE2, EX_MEMO, EX_FROM, EX_AMOUNT, CY_DAY, CY_NUMBER, " +
                "CY_SEQ, CY_START, EX_AUTHOR, EX_CREATE) VALUES ('c1', ${Formatting.today()}, 0, '$code', '$code', 'm', '$cash', 12.0, " +
                "0, 0, 0, 0, '${App.userId}', 0)"
        )
    }

    private fun sheet(hm: KeepCodeHmActivity): DescribeColorFragment {
        // Both loads (onViewCreated's and onStart's) have filled the sheet, so neither resets it after a pick.
        HomeTestSupport.idleUntil { (hm.supportFragmentManager.findFragmentByTag("DescribeColorFragment") as DescribeColorFragment?)
            ?.takeIf { it.binding?.colorRgb?.text?.isNotEmpty() == true }
            ?.viewLifecycleOwner?.lifecycleScope?.coroutineContext?.get(Job)?.children?.none() == true }
        return hm.supportFragmentManager.findFragmentByTag("DescribeColorFragment") as DescribeColorFragment
    }

    @Test
    fun longPressOnACodeOpensItsColourSheetAndTheChosenColourIsStored() {
        HomeTestSupport.setMenu("H")
        expense("sys20207")
        val hm = HomeTestSupport.startHome(KeepCodeHmActivity::class.java)
        val list = hm.binding.codeList
        HomeTestSupport.idleUntil { hm.codeAdapter.data.map { it.keCode } == listOf("sys20207") }
        assertEquals(listOf("sys20207"), hm.codeAdapter.data.map { it.keCode })
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        val sheet = sheet(hm)
        val b = sheet.binding!!
        // The sheet starts from the code's stored colour.
        assertEquals(tierColor("sys20207").removePrefix("#").uppercase(), b.colorRgb.text.toString().uppercase())
        // A swatch fills the hex field and the preview.
        b.color3.performClick()
        assertEquals("BA68C8", b.colorRgb.text.toString())
        assertEquals(0xFFBA68C8.toInt(), b.cpPreview.backgroundTintList!!.defaultColor)
        b.cpPreview.performClick()
        HomeTestSupport.idleUntil { hm.codeAdapter.data.firstOrNull { it.keCode == "sys20207" }?.keColor == "#BA68C8" }
        assertEquals("#BA68C8", tierColor("sys20207"))
        // The host reloaded: the list shows the new colour, and the sheet is gone.
        assertEquals("#BA68C8", hm.codeAdapter.data.first { it.keCode == "sys20207" }.keColor)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun draggingTheWheelWritesItsColourAndHoldsTheSheetUntilReleased() {
        HomeTestSupport.setMenu("H")
        val hm = HomeTestSupport.startHome(KeepCodeHmActivity::class.java)
        KeepCodeHmActivity.selectColumn(hm, "RE_EXPENSES")
        val sheet = sheet(hm)
        val b = sheet.binding!!
        val before = b.colorRgb.text.toString()
        val wheel = b.cpWheel
        wheel.layout(0, 0, 600, 480)
        // The hue ring: centre (300, 160), radius 128; its right end is hue 0.
        val t = SystemClock.uptimeMillis()
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300f + 128f, 160f, 0))
        assertTrue(sheet.sheetAutoExpand)
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300f, 160f + 128f, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300f, 160f + 128f, 0))
        assertFalse(sheet.sheetAutoExpand)
        // Hue 90 (down on the screen) is what the hex field and the preview show now.
        val hsl = FloatArray(3)
        androidx.core.graphics.ColorUtils.colorToHSL(wheel.getColor(), hsl)
        assertEquals(90f, hsl[0], 1.5f)
        val hex = DescribeColorFragment.toHexString(sheet, wheel.getColor())
        assertNotEquals(before, hex)
        assertEquals(hex, b.colorRgb.text.toString())
        b.cpPreview.performClick()
        HomeTestSupport.idleUntil { App.colorSys20207.color == "#$hex" }
        // The figure's scheme (sys20207) is stored and App's cached scheme follows it.
        assertEquals("#$hex", tierColor("sys20207"))
        assertEquals("#$hex", App.colorSys20207.color)
    }
}
