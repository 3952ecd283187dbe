package app.calendar

import app.db.dao.AccountDao_Impl
import app.db.model.Transaction
import app.db.query.AccountDao
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.AccountActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Body of the save coroutine started by the account editor sheet. */
suspend fun AccountEditorFragment.saveAccount() {
    withContext(Dispatchers.IO) {
        val edited = uiAccountVo
        // A non-empty number means the account already exists and is updated in place. A null or empty
        // number means a new account is inserted.
        if (!edited.accountNo.isNullOrEmpty()) {
            tbAccountDao.insert(
                edited.accountNo, edited.alias, edited.amount, edited.statementDate,
                edited.paymentDate, edited.flagCode, edited.groupCode, edited.rate,
                0.0, 0, 0.0, null, 0, 0
            )
        } else {
            // New account: number and sort order come from the account numbers in use
            val key = (accountDto as AccountDao).generateNextAccountNo(App.userId)[0]
            val record = Transaction()
            // These are set before the record copies accountNo and sort from edited below.
            uiAccountVo.accountNo = key.name
            uiAccountVo.sort = key.code
            record.title = edited.alias
            record.day = edited.statementDate
            record.category = edited.accountNo
            record.note = edited.type
            record.currency = "Y"
            record.payee = edited.currency
            record.amount = edited.amount
            record.year = edited.sort
            record.month = edited.paymentDate
            record.memo = edited.ledgerId
            record.tag = edited.flagCode
            record.source = edited.groupCode
            record.balance = edited.rate
            (tbAccountDao as AccountDao_Impl).insertAndReturnId(record)
        }
        // Making an account the default also switches the main currency. The account table, the currency
        // table, the book table and App.sessionKey are updated together so they stay in sync.
        if (edited.isDefault && edited.totalUsage == 0) {
            tbAccountDao.update("%", edited.currency)
            tbAccountDao.rename(edited.accountNo, edited.currency)
            tbCurrencyDao.updateCurrency(edited.currency)
            tbCurrencyRateDao.updateCurrency(edited.currency)
            App.sessionKey = edited.currency
        } else if (edited.isDefault && edited.totalUsage > 0 && edited.currencyCount == 1) {
            tbAccountDao.update("%", edited.currency)
            tbAccountDao.rename("%", edited.currency)
            tbCurrencyDao.updateCurrency(edited.currency)
            tbCurrencyRateDao.updateCurrency(edited.currency)
            App.sessionKey = edited.currency
        } else if (!edited.isDefault && edited.usageCount == 0) {
            tbAccountDao.rename(edited.accountNo, edited.currency)
        }
    }
    if (!isAdded) return
    (activity as AccountActivity).onAccountSaved(uiAccountVo.position)
    dismiss()
}
