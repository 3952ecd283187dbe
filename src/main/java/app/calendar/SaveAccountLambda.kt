package app.calendar

import app.db.entity.AccountRecord
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.AccountActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Body of the save coroutine started by the account editor sheet. */
internal suspend fun AccountEditorBottomSheet.saveAccount() {
    withContext(Dispatchers.IO) {
        val edited = account
        // A non-empty id means the account already exists and is updated in place. A null or empty
        // id means a new account is inserted.
        if (!edited.accountId.isNullOrEmpty()) {
            accountDao.updateAccount(
                edited.accountId, edited.name, edited.accountType, edited.currency,
                edited.initialBalance, edited.color, edited.note, edited.includeInTotal,
                0.0, 0, 0.0, null, 0, 0
            )
        } else {
            // New account: id and sort order come from the key table
            val key = keyDao.loadKeys(App.userId)[0]
            val record = AccountRecord()
            // These are set before the record copies accountId and sortOrder from edited below.
            account.accountId = key.id
            account.sortOrder = key.sortOrder
            record.name = edited.name
            record.ownerId = edited.ownerId
            record.accountId = edited.accountId
            record.accountType = edited.accountType
            record.enabled = "Y"
            record.currency = edited.currency
            record.initialBalance = edited.initialBalance
            record.sortOrder = edited.sortOrder
            record.icon = edited.icon
            record.bookId = edited.bookId
            record.color = edited.color
            record.note = edited.note
            record.includeInTotal = edited.includeInTotal
            accountDao.insertAccount(record)
        }
        // Making an account the default also switches the current book. The config table, the book
        // table and App.currentBookId are updated together so they stay in sync.
        if (edited.isDefault && edited.count == 0) {
            accountDao.clearDefaultFlag("%", edited.bookId)
            accountDao.setDefaultFlag(edited.accountId, edited.bookId)
            configDao.setCurrentBook(edited.bookId)
            tbBookDao.setCurrentBook(edited.bookId)
            App.currentBookId = edited.bookId
        } else if (edited.isDefault && edited.count > 0 && edited.scope == 1) {
            accountDao.clearDefaultFlag("%", edited.bookId)
            accountDao.setDefaultFlag("%", edited.bookId)
            configDao.setCurrentBook(edited.bookId)
            tbBookDao.setCurrentBook(edited.bookId)
            App.currentBookId = edited.bookId
        } else if (!edited.isDefault && edited.status == 0) {
            accountDao.setDefaultFlag(edited.accountId, edited.bookId)
        }
    }
    (activity as AccountActivity).onAccountSaved(position)
    dismiss()
}
