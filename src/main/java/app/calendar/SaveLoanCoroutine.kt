package app.calendar

import app.account.model.NamedValue
import app.db.dao.AccountDao_Impl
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
class SaveLoanCoroutine(private val sheet: AccountLoanFragment) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            val it = sheet.uiAccountVo
            val category = it.accountNo
            if (category.isNullOrEmpty()) {
                // No account number yet: take it from the first generated entry and insert a full row
                val result: List<NamedValue> = (sheet.accountDto as AccountDao).generateNextAccountNo(App.userId)
                // result[0] throws if generateNextAccountNo returns an empty list.
                val last = result[0]
                // it is this same object, so the Transaction built below gets the generated
                // number and sort order; keep these before the copy.
                sheet.uiAccountVo.accountNo = last.name
                sheet.uiAccountVo.sort = last.code
                val transaction = Transaction()
                transaction.title = it.alias
                transaction.note = it.type
                transaction.category = it.accountNo
                transaction.amount = it.amount
                transaction.currency = "Y"
                transaction.day = it.statementDate
                transaction.month = it.paymentDate
                transaction.year = it.sort
                transaction.memo = it.ledgerId
                transaction.payee = it.currency
                transaction.tag = it.flagCode
                transaction.source = it.groupCode
                transaction.balance = it.rate
                transaction.rate = it.loanAmount
                transaction.kind = it.loanTerm
                transaction.fee = it.loanRate
                transaction.status = it.loanType
                transaction.sortOrder = it.loanStart
                transaction.flags = it.loanKeep
                (sheet.tbAccountDao as AccountDao_Impl).insertAndReturnId(transaction)
            } else {
                // Reached only when the account number is already non-empty.
                sheet.tbAccountDao.insert(it.accountNo, it.alias, it.amount, it.statementDate, it.paymentDate, it.flagCode, it.groupCode, it.rate, it.loanAmount, it.loanTerm, it.loanRate, it.loanType, it.loanStart, it.loanKeep)
            }
            // A change in any of these seven fields against accountVo rebuilds the expenses,
            // deleting old rows before inserting new ones.
            var updateExpense = false
            if (sheet.uiAccountVo.alias != sheet.accountVo.alias) updateExpense = true
            if (sheet.uiAccountVo.loanAmount != sheet.accountVo.loanAmount) updateExpense = true
            if (sheet.uiAccountVo.loanTerm != sheet.accountVo.loanTerm) updateExpense = true
            if (sheet.uiAccountVo.loanRate != sheet.accountVo.loanRate) updateExpense = true
            if (sheet.uiAccountVo.loanType != sheet.accountVo.loanType) updateExpense = true
            if (sheet.uiAccountVo.loanStart != sheet.accountVo.loanStart) updateExpense = true
            if (sheet.uiAccountVo.loanKeep != sheet.accountVo.loanKeep) updateExpense = true
            if (updateExpense) {
                withContext(Dispatchers.IO) {
                    sheet.deleteExpenses()
                }
                withContext(Dispatchers.IO) {
                    sheet.insertExpenses()
                }
            }
            // A default account unused by any record: its currency is applied to this account and also becomes
            // App.sessionKey.
            if (it.isDefault && it.totalUsage == 0) {
                sheet.tbAccountDao.update("%", it.currency)
                sheet.tbAccountDao.rename(it.accountNo, it.currency)
                sheet.tbCurrencyDao.updateCurrency(it.currency)
                sheet.tbBookDao.updateCurrency(it.currency)
                App.sessionKey = it.currency
            } else {
                // Used, with one currency in use, rename gets "%" in place of the account number.
                if (it.isDefault && it.totalUsage > 0 && it.currencyCount == 1) {
                    sheet.tbAccountDao.update("%", it.currency)
                    sheet.tbAccountDao.rename("%", it.currency)
                    sheet.tbCurrencyDao.updateCurrency(it.currency)
                    sheet.tbBookDao.updateCurrency(it.currency)
                    App.sessionKey = it.currency
                } else {
                    // A non-default account unused by any record only renames; all other cases skip this step.
                    if (!it.isDefault && it.usageCount == 0) {
                        sheet.tbAccountDao.rename(it.accountNo, it.currency)
                    }
                }
            }
        }
        (sheet.activity as AccountActivity).refreshAccounts(sheet.accountType)
        sheet.dismiss()
    }
}
