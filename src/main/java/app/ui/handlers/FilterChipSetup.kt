/*
 * Builds the account filter chips for the current account filter. When acNo is "%" the filter
 * panel is hidden. Otherwise the comma-separated account codes are loaded on the IO dispatcher,
 * and each one becomes a chip whose stroke, text and close icon use its account-type colour.
 * Clicking a chip takes its code out of acNo and refreshes the list. When no code is left, acNo
 * goes back to "%" and the list is filtered by activity.accountNo.
 */
package app.ui.handlers

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.google.android.material.chip.Chip
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.ui.KeepAccountHmActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterChipSetup(private val activity: KeepAccountHmActivity) {
    suspend fun setup(){
        val binding = KeepAccountHmActivity.getBinding(activity)
        // Clearing first means that calling setup again replaces the chips instead of adding more.
        binding.filterLayout.faChipGroup.removeAllViews()
        if (activity.acNo =="%") {
            binding.filterLayout.faLayout.visibility=View.GONE
        }else {
            binding.filterLayout.faLayout.visibility= View.VISIBLE
            val tags = withContext(Dispatchers.IO) {
                activity.accountDto.loadCategorizedAccounts(activity.acNo.split(","))
            }
            tags.forEach { person ->
                val chip = activity.layoutInflater.inflate(R.layout.mio_chip, binding.filterLayout.faChipGroup, false) as Chip
                chip.text = person.label
                chip.tag = person.code
                ColorStateList.valueOf(Color.parseColor(person.acTypeColor)).apply { chip.chipStrokeColor= this; chip.setTextColor(this); chip.closeIconTint= this }
                binding.filterLayout.faChipGroup.addView(chip)
                chip.setOnClickListener {
                    // The new filter comes from the tags loaded in this setup call. With codes
                    // A,B,C, clicking B gives "A,C". Clicking the only chip gives an empty string,
                    // which becomes "%".
                    activity.acNo= tags.map { it.code }.filter{it != chip.tag}.joinToString(",").ifEmpty { "%" }
                    if (activity.acNo!= "%") activity.refreshList() else activity.filterByAccount(activity.accountNo)
                }
            }
        }
    }

}
