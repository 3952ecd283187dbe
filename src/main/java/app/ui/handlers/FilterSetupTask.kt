/*
 * Rebuilds the filter chip group from the activity's comma-separated acNo. The listed codes are
 * loaded as accounts on the IO dispatcher, and each account becomes a chip tinted with its account
 * type colour. Every chip gets a ChipClickListener that holds the full loaded list, so a click
 * rebuilds acNo from the other codes and reloads the activity.
 */
package app.ui.handlers

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import app.db.query.AccountDao
import com.google.android.material.chip.Chip
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.ui.KeepCodeHmActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds the account filter chips and wires each chip click.
 */
class FilterSetupTask(private val activity: KeepCodeHmActivity) {

    suspend fun setupFilter() {
        activity.binding.filterLayout.faChipGroup.apply {
            // Clearing first stops chips from piling up across repeated calls.
            removeAllViews()
            // "%" means no account filter, so both filter layouts are hidden and no accounts are
            // queried.
            if (activity.acNo == "%") {
                activity.binding.filterLayout.faLayout.visibility = View.GONE
                activity.binding.filterLayout.fcLayout.visibility = View.GONE
                return
            } else {
                activity.binding.filterLayout.faLayout.visibility = View.VISIBLE
            }
            val categorizedAccounts = withContext(Dispatchers.IO) {
                (activity.accountDto as AccountDao).loadCategorizedAccounts(activity.acNo.split(","))
            }
            categorizedAccounts.forEach { acItem ->
                val chip = activity.layoutInflater.inflate(R.layout.mio_chip, activity.binding.filterLayout.faChipGroup, false) as Chip
                chip.apply {
                    text = acItem.label
                    tag = acItem.code
                    // Color.parseColor throws IllegalArgumentException when acTypeColor is not a
                    // colour string it can parse.
                    ColorStateList.valueOf(Color.parseColor(acItem.acTypeColor)).let { color ->
                        chip.chipStrokeColor = color
                        chip.setTextColor(color)
                        closeIconTint = color
                    }
                }
                addView(chip)
                chip.setOnClickListener(ChipClickListener(chip, activity, categorizedAccounts))
            }
        }
    }
}
