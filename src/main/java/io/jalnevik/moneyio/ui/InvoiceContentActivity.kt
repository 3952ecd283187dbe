package io.jalnevik.moneyio.ui

import app.base.BaseActivity

/**
 * One invoice with its items (written by a later part of the invoice issue). A shell for now: InvoiceActivity's menu and rows open it by its class;
 * its content comes with its own work.
 */
class InvoiceContentActivity : BaseActivity()
