/*
 * Saves the range type picked in the dialog. A new choice is written to the APP_RANGE_TYPE
 * parameter on the IO dispatcher, inserted if absent and updated otherwise. App.defaultRangeType
 * is then reloaded from the stored row, and the dialog is redrawn.
 */
package app.calendar

import android.view.View
import app.db.model.Label
import io.jalnevik.moneyio.base.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DescribeRangeDialog.doSaveRangeType() {
    val v = binding
    v.rtPickerGroup.visibility = View.GONE
    // The picker value is an index into rangeTypeValue.
    val t = rangeTypeValue[v.rtPicker.value]
    if (App.defaultRangeType != t) {
        withContext(Dispatchers.IO) {
            val dao = tbParameterDao
            val vos = dao.findByName("APP_RANGE_TYPE")
            if (vos.isEmpty()) {
                dao.insertParameter(Label().apply {
                    label = "APP_RANGE_TYPE"
                    code = t
                })
            } else {
                dao.link("APP_RANGE_TYPE", t)
            }
            val lbVos = dao.findByName("APP_RANGE_TYPE")
            // Read back from storage, so the in-memory default matches what was saved.
            App.defaultRangeType = lbVos.map { it.code }.first()
        }
    }
    showRangeType()
}
