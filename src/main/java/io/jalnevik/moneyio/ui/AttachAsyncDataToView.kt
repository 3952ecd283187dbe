/*
 * Fills the account report screen. It puts n into the pie, mix and rank titles and shows or hides
 * chart sections by report type. It then loads the rank entries off the main thread and passes
 * them to the pie chart and the rank list in two child coroutines. The rank adapter shows a wait
 * view during the load and an empty view after it.
 */
package io.jalnevik.moneyio.ui

import android.view.View
import io.jalnevik.moneyio.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.attachAsyncDataToView(
    activity: ReportAccountActivity,
    n: String
) {
    var string = activity.binding.raPieTitle
    var string2 = activity.getString(R.string.s_account_income_expenses)
    // Every "_t" in the template is replaced by n, so a template without "_t" stays unchanged.
    var string3 = string2.replace("_t", n)
    string.text = string3
    var string4 = activity.binding.raMixTitle
    var string5 = activity.getString(R.string.s_account_income_expenses)
    var string6 = string5.replace("_t", n)
    string4.text = string6
    var type = activity.reportType
    var string7 = "RRL"
    // 8 is the value of View.GONE, so views set to it are hidden and take no layout space.
    var states = 8
    // Only the "RRL" type hides the pie layout and shows the mix section; any other type hides
    // just the mix title group.
    if (type == string7) {
        var viewGroup = activity.binding.raPieLayout
        viewGroup.visibility = states
        var group = activity.binding.raMixTitleGroup
        group.visibility = View.VISIBLE
        var layout = activity.binding.raMixLayout
        layout.visibility = View.VISIBLE
    } else {
        var group2 = activity.binding.raMixTitleGroup
        group2.visibility = states
    }
    string = activity.binding.raRankTitle
    string2 = activity.getString(R.string.s_report_list)
    string3 = string2.replace("_t", n)
    string.text = string3
    string4 = activity.binding.raPieCurrency
    var currency = activity.currency
    string4.text = currency
    var rankAdapter = activity.reportAccountRankAdapter
    var raRankWaitView = activity.raRankWaitView
    // The wait view stands in while loading and is swapped for the empty view once the list is
    // set.
    rankAdapter.setEmptyView(raRankWaitView)
    // Load the rank entries on a background dispatcher, then fill the chart and the list.
    val list = withContext(Dispatchers.IO) { rankVosCoroutine(activity) }
    // Both children start after the load and run in the receiver scope, so this function can
    // return before they finish.
    launch {
        applyPieData(activity, list, n)
    }
    launch {
        var size = list.size
        setRankCount(activity, size)
        setRankList(activity, list)
        var adapter = activity.reportAccountRankAdapter
        var raRankEmptyView = activity.raRankEmptyView
        adapter.setEmptyView(raRankEmptyView)
    }
}
