package io.jalnevik.moneyio.ui

import app.base.BaseActivity
import io.jalnevik.moneyio.base.App

/**
 * The database screen: backup, restore, CSV export (written by a later issue). A shell for now: the "database" menu entries
 * open it; its content comes with its own issue.
 */
class BackupQActivity : BaseActivity() {
}
