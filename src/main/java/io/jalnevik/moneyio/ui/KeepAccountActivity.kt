package io.jalnevik.moneyio.ui

import app.base.BaseActivity

/**
 * The screen of the records of one account (vertical-menu family). A shell for now: SummarizeAdapter names the class in its
 * check of the hosting screen; its content comes with its own issue.
 */
class KeepAccountActivity : BaseActivity() {
    // ---- colour block: DescribeColorFragment's save (SaveColorCoroutine) sets the period and reloads; the screen's
    // content comes with its own issue, so the reload has nothing to show yet ----
    var beginDate = 0
    var endDate = 0
    fun reloadData() {}
}
