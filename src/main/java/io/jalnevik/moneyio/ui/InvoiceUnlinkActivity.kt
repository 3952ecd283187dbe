package io.jalnevik.moneyio.ui

import app.base.BaseActivity

/**
 * The unlinked invoices (written by a later issue). A shell for now: MenuFragment opens it by its class; its content comes with its own issue.
 */
class InvoiceUnlinkActivity : BaseActivity()
