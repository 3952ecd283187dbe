package app.calendar

import app.account.model.NamedValue
import app.db.dao.TbAccountDaoImpl
import app.db.model.Transaction
import app.db.query.AccountDao
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.AccountActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the sheet's edited account on the IO dispatcher, then refreshes the activity's list once
 * that block returns.
 */
class SaveLoanCoroutine(private val sheet: AccountLoanSheet) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            val it = sheet.uiAccountVo
            val category = it.category
            if (category.isNullOrEmpty()) {
                // No category yet: take it from the first generated entry and insert a full row
                val result: List<NamedValue> = (sheet.accountDto as AccountDao).generateNextAccountNo(App.userId)
                // result[0] throws if generateNextAccountNo returns an empty list.
                val last = result[0]
                // it is this same object, so the Transaction built below gets the generated
                // category and year; keep these before the copy.
                sheet.uiAccountVo.category = last.key
                sheet.uiAccountVo.year = last.value
                val transaction = Transaction()
                transaction.title = it.title
                transaction.note = it.note
                transaction.category = it.category
                transaction.amount = it.amount
                transaction.currency = "Y"
                transaction.day = it.day
                transaction.month = it.month
                transaction.year = it.year
                transaction.memo = it.memo
                transaction.payee = it.payee
                transaction.tag = it.tag
                transaction.source = it.source
                transaction.balance = it.balance
                transaction.rate = it.rate
                transaction.kind = it.kind
                transaction.fee = it.fee
                transaction.status = it.status
                transaction.sortOrder = it.sortOrder
                transaction.flags = it.flags
                (sheet.tbAccountDao as TbAccountDaoImpl).insert(transaction)
            } else {
                // Reached only when category is already non-empty.
                sheet.tbAccountDao.updateAccount(it.category, it.title, it.amount, it.day, it.month, it.tag, it.source, it.balance, it.rate, it.kind, it.fee, it.status, it.sortOrder, it.flags)
            }
            // A change in any of these seven fields against accountVo rebuilds the expenses,
            // deleting old rows before inserting new ones.
            var updateExpense = false
            if (sheet.uiAccountVo.title != sheet.accountVo.title) updateExpense = true
            if (sheet.uiAccountVo.rate != sheet.accountVo.rate) updateExpense = true
            if (sheet.uiAccountVo.kind != sheet.accountVo.kind) updateExpense = true
            if (sheet.uiAccountVo.fee != sheet.accountVo.fee) updateExpense = true
            if (sheet.uiAccountVo.status != sheet.accountVo.status) updateExpense = true
            if (sheet.uiAccountVo.sortOrder != sheet.accountVo.sortOrder) updateExpense = true
            if (sheet.uiAccountVo.flags != sheet.accountVo.flags) updateExpense = true
            if (updateExpense) {
                withContext(Dispatchers.IO) {
                    sheet.deleteExpenses()
                }
                withContext(Dispatchers.IO) {
                    sheet.insertExpenses()
                }
            }
            // Shared with shareCount 0: payee is applied for this category and also becomes
            // App.sessionKey.
            if (it.shared && it.shareCount == 0) {
                sheet.tbAccountDao.update("%", it.payee)
                sheet.tbAccountDao.rename(it.category, it.payee)
                sheet.tbCurrencyDao.updateCurrency(it.payee)
                sheet.tbBookDao.updateCurrency(it.payee)
                App.sessionKey = it.payee
            } else {
                // With shares and mode 1, rename gets "%" in place of the category.
                if (it.shared && it.shareCount > 0 && it.mode == 1) {
                    sheet.tbAccountDao.update("%", it.payee)
                    sheet.tbAccountDao.rename("%", it.payee)
                    sheet.tbCurrencyDao.updateCurrency(it.payee)
                    sheet.tbBookDao.updateCurrency(it.payee)
                    App.sessionKey = it.payee
                } else {
                    // Unshared with visible 0 only renames; all other cases skip this step.
                    if (!it.shared && it.visible == 0) {
                        sheet.tbAccountDao.rename(it.category, it.payee)
                    }
                }
            }
        }
        (sheet.activity as AccountActivity).refreshAccounts(sheet.accountType)
        sheet.dismiss()
    }
}
