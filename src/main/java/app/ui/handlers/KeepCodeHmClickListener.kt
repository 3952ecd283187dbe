/*
 * Handles clicks on adapter views by mapping the clicked view's id to an account type code. It
 * fetches that code's tier data on the IO dispatcher, sets its value to the matching string
 * resource, and opens it in the category tier editor under "CT_AC".
 */
package app.ui.handlers

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.ui.KeepCodeHmActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KeepCodeHmClickListener(private val activity: KeepCodeHmActivity) : z1.b.a.c.a.d.c {
    /**
     * Returns true at once, before the coroutine has finished; clicks on views other than the five
     * type buttons end the coroutine without doing anything.
     */
    override fun a(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int): Boolean {
        GlobalScope.launch(Dispatchers.Main) {
            val code = when (view.id) {
                R.id.ac_type_s1 -> "AL"
                R.id.ac_type_s2 -> "AIC"
                R.id.ac_type_s3 -> "ACC"
                R.id.ac_type_s4 -> "AB"
                R.id.ac_type_s5 -> "AC"
                else -> return@launch
            }
            val codesData = withContext(Dispatchers.IO) { activity.queryCategoryTier(code) }
            // Label the fetched account type before opening it in the code editor
            val accName = when (codesData.code) {
                "AC" -> R.string.s_account_cash
                "AB" -> R.string.s_account_bank
                "AIC" -> R.string.s_account_e_money
                "ACC" -> R.string.s_account_credit_card
                "AL" -> R.string.s_account_loan
                else -> null
            }
            // A fetched code outside the five known ones leaves the editor unopened.
            if (accName != null) {
                codesData.value = activity.getString(accName)
                activity.showCategoryTierEditor("CT_AC", codesData)
            }
        }
        return true
    }
}
