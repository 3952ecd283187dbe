package io.jalnevik.moneyio.ui

import app.base.BaseActivity

/**
 * The search over the records of a date range. A shell for now: KeepCodeHmActivity's horizontal menu (KeepCodeItemListener)
 * starts it by class; its content comes with its own issue.
 */
class SearchActivity : BaseActivity()
