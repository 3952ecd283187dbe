package io.jalnevik.moneyio.ui

import app.base.BaseActivity
import io.jalnevik.moneyio.base.App

/**
 * The manual invoice entry (written by a later issue). A shell for now: the "invoice_manual" choices open it; its content
 * comes with its own issue.
 */
class InvoiceManualActivity : BaseActivity() {
}
