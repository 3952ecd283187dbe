package io.jalnevik.moneyio.ui

import app.base.BaseActivity

/**
 * The screen of the records of one account (vertical-menu family). A shell for now: SummarizeAdapter names the class in its
 * check of the hosting screen; its content comes with its own issue.
 */
class KeepAccountActivity : BaseActivity()
