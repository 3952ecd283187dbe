/*
 * Rebuilds the filter chip row from activity.categoryFilter, a comma-joined list of category
 * codes, where "%" means no filter. Codes are resolved on Dispatchers.IO, and each chip is tinted
 * with its category color. Each chip carries its code as its tag. Clicking a chip removes that
 * code from categoryFilter and reloads the activity.
 */
package app.ui.handlers

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import app.db.model.ColorScheme
import app.format.Formatting
import com.google.android.material.chip.Chip
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.ui.KeepHmActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加載篩選條件 chip — `filterLayout.fcChipGroup`。
 */
class FilterChipLoader(val activity: KeepHmActivity) {
    suspend operator fun invoke() {
        // Clears the group first so repeated calls do not duplicate chips.
        activity.binding.filterLayout.fcChipGroup.removeAllViews()
        // "%" means no category filter, so both filter layouts are hidden and no chips are built.
        if (activity.categoryFilter == "%") {
            activity.binding.filterLayout.faLayout.visibility = View.GONE
            activity.binding.filterLayout.fcLayout.visibility = View.GONE
            return
        }
        activity.binding.filterLayout.fcLayout.visibility = View.VISIBLE
        val keCodes = withContext(Dispatchers.IO) {
            // For example, "A,B" is looked up as keys ["A","B"].
            activity.tbCategoryTierDao.findByKeys(activity.categoryFilter.split(","))
        }
        keCodes.forEach {
                val chip = activity.layoutInflater.inflate(
                    R.layout.mio_chip,
                    activity.binding.filterLayout.fcChipGroup,
                    false
                ) as Chip
                chip.text = it.ctName
                // The tag holds the code that ChipClickListener compares against.
                chip.tag = it.ctCode
                val fgColor = ColorStateList.valueOf(
                    Color.parseColor(Formatting.safeColor(it.ctColor))
                )
                chip.chipStrokeColor = fgColor
                chip.setTextColor(fgColor)
                chip.closeIconTint = fgColor
                activity.binding.filterLayout.fcChipGroup.addView(chip)
                chip.setOnClickListener(ChipClickListener(chip, this, keCodes))
            }
    }


/** 點擊 chip 後將它從 categoryFilter 移除並重新載入。*/
class ChipClickListener(
    private val chip: Chip,
    private val owner: FilterChipLoader,
    private val keCodes: List<ColorScheme>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Rebuilds the filter from the loaded rows, not from the old string, so codes the lookup
        // did not return are also dropped. For example, with A, B and C loaded, clicking B gives
        // "A,C". Removing the last chip gives an empty string, which becomes "%".
        owner.activity.categoryFilter = keCodes.map { it.ctCode }
            .filter { it != chip.tag }
            .joinToString(",")
            .ifEmpty { "%" }
        owner.activity.reload()
    }
}
}
