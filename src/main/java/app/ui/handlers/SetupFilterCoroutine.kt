/*
 * Rebuilds the activity's filter chips from filterCodes, a comma-separated code string where "%"
 * stands for no filter. run() clears the chip group, hides the layout when nothing is filtered,
 * and otherwise looks up the matching category tiers and inflates one coloured chip per tier. Each
 * chip's listener writes the remaining codes back to filterCodes and calls refreshFilter().
 */
package app.ui.handlers

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.google.android.material.chip.Chip
import io.jalnevik.moneyio.R
import app.db.model.ColorScheme
import app.format.Formatting
import io.jalnevik.moneyio.ui.KeepAccountHmActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetupFilterCoroutine(private val activity: KeepAccountHmActivity) {

    class FilterChipClickListener(
        private val chip: Chip,
        private val activity: KeepAccountHmActivity,
        private val schemes: List<ColorScheme>
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val codes = schemes.map { it.code }
            // Codes come from the looked-up tiers, not from filterCodes, so codes with no tier are
            // dropped as well; e.g. chips A, B, C with B clicked gives "A,C", and clicking the
            // only chip leaves "", which falls back below.
            val remaining = codes.filter { it != chip.tag }
            // "%" means no filter is applied
            activity.filterCodes = remaining.joinToString(",")
                .ifEmpty { "%" }
            activity.refreshFilter()
        }
    }

    suspend fun run() {
        // Clearing first keeps repeated calls from stacking duplicate chips.
        activity.binding.filterLayout.fcChipGroup.removeAllViews()
        if (activity.filterCodes == "%") {
            activity.binding.filterLayout.fcLayout.visibility = View.GONE
            return
        }

        activity.binding.filterLayout.fcLayout.visibility = View.VISIBLE
        // Only the lookup runs on Dispatchers.IO; the view work after it continues in the caller's
        // context.
        val list = withContext(Dispatchers.IO) {
            activity.tbCategoryTierDao.findByKeys(activity.filterCodes.split(","))
        }
        for (x in list) {
            val chip = activity.layoutInflater.inflate(
                R.layout.mio_chip,
                activity.binding.filterLayout.fcChipGroup, false
            ) as Chip
            chip.text = x.label
            chip.tag = x.code
            // Color.parseColor throws IllegalArgumentException if the string from safeColor is not
            // a colour it can parse.
            val colorStateList = ColorStateList.valueOf(Color.parseColor(Formatting.safeColor(x.ctColor)))
            chip.chipStrokeColor = colorStateList
            chip.setTextColor(colorStateList)
            chip.closeIconTint = colorStateList
            activity.binding.filterLayout.fcChipGroup.addView(chip)
            // Each listener gets the whole tier list so it can rebuild the code string without its
            // own chip.
            chip.setOnClickListener(FilterChipClickListener(chip, activity, list))
        }
    }
}
