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
        // The chips are cleared first, so calling setup again never duplicates them.
        binding.filterLayout.faChips.removeAllViews()
        // "%" stands for no filter, so the chip panel is hidden.
        if (activity.filterCodes=="%") {
            binding.filterLayout.faLayout.visibility=View.GONE
        }else {
            binding.filterLayout.faLayout.visibility= View.VISIBLE
            val tags = withContext(Dispatchers.IO) {
                KeepAccountHmActivity.getAccountQuery(activity).loadCategorizedAccounts(activity.filterCodes.split(","))
            }
            tags.forEach { person ->
                val chip = activity.layoutInflater.inflate(R.layout.mio_chip, binding.filterLayout.faChips, false) as Chip
                chip.text = person.name
                chip.tag = person.acTypeCode
                // parseColor throws IllegalArgumentException if acTypeColor is malformed.
                ColorStateList.valueOf(Color.parseColor(person.acTypeColor)).apply { chip.chipStrokeColor= this; chip.setTextColor(this); chip.closeIconTint= this }
                binding.filterLayout.faChips.addView(chip)
                chip.setOnClickListener {
                    // The clicked code is dropped from the loaded codes. Removing "B" from "A,B"
                    // gives "A". Removing the last code gives "" and then "%", which applies the
                    // default filter.
                    activity.filterCodes= tags.map { it.acTypeCode }.filter{it != chip.tag}.joinToString(",").ifEmpty { "%" }
                    if (activity.filterCodes!= "%") activity.refreshList() else activity.applyFilter(activity.defaultFilter)
                }
            }
        }
    }

}
