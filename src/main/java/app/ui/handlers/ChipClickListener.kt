/*
 * Clicking a chip removes its account code from the filter and reloads the activity's data.
 */
package app.ui.handlers

import android.view.View
import app.account.model.Template
import com.google.android.material.chip.Chip
import io.jalnevik.moneyio.ui.KeepCodeHmActivity

class ChipClickListener(private val chip: Chip, private val activity: KeepCodeHmActivity, private val categorizedAccounts: List<Template>) : View.OnClickListener {
    override fun onClick(view: View) {
        val targetCodes = categorizedAccounts.map { it.code }.filter { it != chip.tag }.joinToString(",")
        // If the only chip is removed, the empty list becomes "%", which FilterSetupTask treats as
        // no filter.
        activity.acNo = targetCodes.ifEmpty { "%" }
        activity.reloadData()
    }
}
