package io.jalnevik.moneyio.ui

import app.base.BaseActivity

/**
 * The report of one category code (written by a later issue). A shell for now with the members DescribeColorFragment's save
 * (SaveColorCoroutine) calls on it: the period and a reload, which has nothing to show yet.
 */
class ReportCodeActivity : BaseActivity() {
    var beginDate = 0
    var endDate = 0
    fun reloadData() {}
}
