/*
 * Opens the category editor for a category chosen on the describe sheet, then closes the sheet.
 * describeValue picks the editor action, the tiers for the code are loaded on the IO dispatcher,
 * and only the first tier fills the intent extras.
 */
package app.calendar

import android.content.Intent
import app.account.model.CategoryItem as CategoryTierVo
import app.calendar.DescribeColorFragment as DescribeColorBottomSheet
import app.db.query.CategoryTierDaoImpl
import io.jalnevik.moneyio.ui.CategoryEditorActivity
import io.jalnevik.moneyio.ui.ReportOverviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun launchCategoryEditor(host: DescribeColorBottomSheet, categoryCode: String) {
    val actText: String
    when (host.describeValue) {
        "CT_CODE" -> {
            actText = "edit_child"
        }

        "CT_NODE" -> {
            actText = "edit_type"
        }

        else -> {
            // Any other describe value returns at once and leaves the sheet open.
            return
        }
    }

    // vo by code
    val ctTierVoList: List<CategoryTierVo> = withContext(Dispatchers.IO) {
        (host.categoryDto as CategoryTierDaoImpl).findTiersByCode(categoryCode)
    }

    // No tier for the code also returns without dismissing.
    if (ctTierVoList.isEmpty()) {
        return
    }

    val firstCt: CategoryTierVo = ctTierVoList.first()

    // editor
    val activity = host.activity

    // Outside ReportOverviewActivity nothing is launched, but the sheet is still dismissed.
    if (activity is ReportOverviewActivity) {
        val intent = Intent(activity.applicationContext, CategoryEditorActivity::class.java)
        intent.putExtra("ipCtAction", actText)
        intent.putExtra("ipCtCode", firstCt.code)

        // Node extras go only with edit_child; edit_type sends the action and code alone.
        if (actText == "edit_child") {
            intent.putExtra("ipCtNode", firstCt.node)
            intent.putExtra("ipCtNodeValue", firstCt.nodeValue)
        }

        activity.categoryEditorLauncher.launch(intent)
    }

    host.dismiss()
}
