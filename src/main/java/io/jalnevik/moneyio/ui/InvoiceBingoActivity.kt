package io.jalnevik.moneyio.ui

import app.base.BaseActivity

/**
 * The invoice prize check (written by a later issue). A shell for now: MenuFragment opens it by its class; its content comes with its own issue.
 */
class InvoiceBingoActivity : BaseActivity()
