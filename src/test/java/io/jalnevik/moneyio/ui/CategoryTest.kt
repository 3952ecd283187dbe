package io.jalnevik.moneyio.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The category screen, opened from the vertical home screen's "category" menu entry. */
@RunWith(RobolectricTestRunner::class)
class CategoryTest {
    @After fun close() = HomeTestSupport.close()

    /** CT_CODE of the tier rows under [node], in CT_SORT order. */
    private fun tier(node: String): List<String> = HomeTestSupport.io {
        HomeTestSupport.db().openHelper.readableDatabase
            .query("SELECT CT_CODE FROM TB_CATEGORY_TIER WHERE CT_NODE = ? ORDER BY CT_SORT, CT_ID", arrayOf(node))
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
    }

    private fun row(list: RecyclerView, position: Int): View {
        HomeTestSupport.idle(100)
        list.measure(0, 0); list.layout(0, 0, 20000, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun open(): CategoryActivity {
        HomeTestSupport.setMenu("V")
        val keep = HomeTestSupport.startHome(KeepActivity::class.java)
        row(keep.binding.menuList, keep.menuAdapter.data.indexOfFirst { it.code == "category" }).performClick()
        val intent = HomeTestSupport.nextStarted(keep)
        val screen = Robolectric.buildActivity(CategoryActivity::class.java, intent).setup().get()
        HomeTestSupport.idle()
        return screen
    }

    private fun codes(adapter: app.ui.adapter.CategoryIconProvider) = adapter.data.map { it.code }

    @Test
    fun typesAndTheirCategoriesAreBrowsedAndReordered() {
        val screen = open()
        // The types (the hidden system type left out), then the create tile; the first type's categories.
        assertEquals(tier("sys10000") - "sys10009" + "create_icon", codes(screen.ctTypeAdapter))
        assertEquals(tier("sys10001") + "create_icon", codes(screen.ctChildAdapter))
        // Tapping the food type shows its categories.
        row(screen.binding.secondaryList, codes(screen.ctTypeAdapter).indexOf("sys10002")).performClick()
        HomeTestSupport.idle()
        assertEquals(tier("sys10002") + "create_icon", codes(screen.ctChildAdapter))
        // Dragging the second category in front of the first stores the new order.
        val before = tier("sys10002")
        val list = screen.binding.primaryList
        val first = list.findViewHolderForAdapterPosition(0)!!
        val second = list.findViewHolderForAdapterPosition(1)!!
        screen.ctChildAdapter.onItemDragStart(second)
        screen.ctChildAdapter.onItemDragMoving(second, first)
        screen.ctChildAdapter.onItemDragEnd(second)
        val expected = listOf(before[1], before[0]) + before.drop(2)
        val deadline = System.currentTimeMillis() + 10_000
        while (tier("sys10002") != expected && System.currentTimeMillis() < deadline) HomeTestSupport.idle(50)
        assertEquals(expected, tier("sys10002"))
        // The types reorder the same way.
        val types = tier("sys10000")
        val typeList = screen.binding.secondaryList
        row(typeList, 0)
        screen.ctTypeAdapter.onItemDragStart(typeList.findViewHolderForAdapterPosition(1)!!)
        screen.ctTypeAdapter.onItemDragMoving(typeList.findViewHolderForAdapterPosition(1)!!, typeList.findViewHolderForAdapterPosition(0)!!)
        screen.ctTypeAdapter.onItemDragEnd(typeList.findViewHolderForAdapterPosition(0)!!)
        val expectedTypes = listOf(types[1], types[0]) + types.drop(2)
        while (tier("sys10000") != expectedTypes && System.currentTimeMillis() < deadline + 10_000) HomeTestSupport.idle(50)
        assertEquals(expectedTypes, tier("sys10000"))
    }
}
