package io.jalnevik.moneyio.ui

import app.base.BaseActivity

/**
 * The invoice carrier list (written by a later issue). A shell for now: MenuFragment opens it by its class; its content comes with its own issue.
 */
class InvoiceCarrierActivity : BaseActivity() {
    /**
     * AccountBottomSingleSheet's pick: link the account [accountId] to the selected carriers. The carrier list comes with
     * its issue, whose LinkAccountCoroutine (the extension of the same name) does the linking in place of this member.
     */
    fun linkAccount(accountId: String) {}
}
