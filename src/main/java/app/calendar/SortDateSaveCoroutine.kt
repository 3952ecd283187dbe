/*
 * Saves the sort-date choice from the picker into the APP_SORT_DATE parameter, then redraws the
 * sort-date display. It writes only when the choice differs from App.defaultSortDate. It updates
 * an existing row or inserts a new Label, then reloads the cached value from the database.
 */
package app.calendar

import android.view.View
import app.db.model.Label
import io.jalnevik.moneyio.base.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DescribeRangeDialog.sortDateSaveCoroutine() {
    binding.sdPickerGroup.visibility = View.GONE
    val sortDate =
        sortDateValue[binding.sdPicker.value]
    when (sortDate) {
        App.defaultSortDate -> Unit // Do nothing
        else -> {
            withContext(Dispatchers.IO) {
                tbParameterDao.run {
                    val params = tbParameterDao.findByName("APP_SORT_DATE")
                    when {
                        params.isNotEmpty() ->
                            tbParameterDao.link("APP_SORT_DATE", "$sortDate")

                        else -> {
                            tbParameterDao
                                .insertParameter(Label().apply {
                                    this.label = "APP_SORT_DATE"
                                    this.code = "$sortDate"
                                })
                        }
                    }
                    // The cache is read back from the stored row rather than set from sortDate; a
                    // missing row or a non-numeric code yields -1, while code "2" yields 2.
                    App.defaultSortDate =
                        tbParameterDao.findByName("APP_SORT_DATE")
                            .map { it.code.toString().toIntOrNull() }
                            .firstOrNull() ?: -1
                }
            }
        }
    }
    // This runs on both paths, so the display refreshes even when nothing was saved.
    showSortDate()
}
