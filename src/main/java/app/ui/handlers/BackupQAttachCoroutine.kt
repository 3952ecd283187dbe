/*
 * Fills the backup screen's views: it hands the category filter list to the icon text provider,
 * loads the "DB" section, then builds an info text. The info text is a string resource whose
 * placeholders are replaced in turn by fixed version text, the default locale, the stored app
 * language, the formatting locale and the SDK level, then rendered as legacy-mode HTML.
 */
package app.ui.handlers

import android.os.Build
import androidx.core.text.HtmlCompat
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.ui.BackupQActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

suspend fun BackupQActivity.attachAsyncDataToView(activity: BackupQActivity) {
    val categoryFilterList =
        activity.backupCategoryFilter("D", "", "sys10000", "DB")
    BackupQActivity.categoryIconTextProvider(activity).setList(categoryFilterList)

    activity.loadSection("DB")
    val ap = withContext(Dispatchers.IO) {
        // Only the first matching label counts. If none is stored, "_ap" is replaced with empty
        // text.
        BackupQActivity.labelDao(activity).findByName("APP_LANGUAGE_TAG").firstOrNull()?.code ?: ""
    }
    activity.getString(R.string.s_moneyio_info_cdata)
        .replace("_v", "1.1.126-24")
        .replace("_lo", Locale.getDefault().toLanguageTag())
        .replace("_ap", ap)
        .replace("_cp", Formatting.toLocaleTag(null))
        .replace("_s", Build.VERSION.SDK_INT.toString())
        .let {
            BackupQActivity.binding(activity).apInfo.text =
                HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
}
