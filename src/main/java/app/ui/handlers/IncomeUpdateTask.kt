package app.ui.handlers

import app.db.dao.IncomeDaoImpl
import app.db.model.Summary
import app.account.model.ItemRecord
import io.jalnevik.moneyio.ui.KeepEditorActivity

/**
 * Saves the edited income entry to its item rows, then refreshes the income.
 */
class IncomeUpdateTask(
    private val activity: KeepEditorActivity,
    private val pending: ArrayList<ItemRecord>,
) {

    suspend fun run() {
        val vo = activity.editorVo
        // A changed account number or category forces every pending row to be rewritten.
        val touchChg = (vo.accountNo != activity.originalVo.accountNo
                || vo.category != activity.originalVo.category)
        val bachSave = arrayListOf<Summary>()
        pending.forEach { b ->
            val amountChg = b.amount != b.oldAmount
            val rateChg = b.rate != b.oldRate
            // True when the row carries the edited code but its accountCode lacks targetCode. The
            // row is then saved with targetCode.
            val codeChg = b.code == vo.code && !b.accountCode.contains(vo.targetCode)
            val feeChg = (b.kind == 2 && b.localAmount != b.oldLocalAmount)
            if (touchChg || amountChg || rateChg || codeChg || feeChg) {
                val amount = if (amountChg) b.oldAmount else b.amount
                val payee = vo.payee
                val accountNo = vo.accountNo
                val accountCode = if (codeChg) vo.targetCode else b.accountCode
                val category = vo.category
                val rate = if (rateChg) b.oldRate else b.rate
                val localAmount = if (feeChg) b.oldLocalAmount else b.localAmount
                val code = b.code
                val dao = activity.incomeDao as IncomeDaoImpl
                // Update this item row with the edited values in one transaction
                dao.db.assertNotSuspendingTransaction()
                val stmt = dao.updateIncomeStatement.acquire()
                stmt.bindLong(1, amount.toLong())
                if (payee == null) stmt.bindNull(2) else stmt.bindString(2, payee)
                if (accountNo == null) stmt.bindNull(3) else stmt.bindString(3, accountNo)
                if (accountCode == null) stmt.bindNull(4) else stmt.bindString(4, accountCode)
                if (category == null) stmt.bindNull(5) else stmt.bindString(5, category)
                stmt.bindDouble(6, rate)
                stmt.bindDouble(7, localAmount)
                if (code == null) stmt.bindNull(8) else stmt.bindString(8, code)
                // Each changed row is written in its own transaction rather than one for the whole
                // batch.
                dao.db.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    dao.db.setTransactionSuccessful()
                } finally {
                    // Releasing in finally returns the shared statement even if the update throws.
                    dao.db.endTransaction()
                    dao.updateIncomeStatement.release(stmt)
                }
            }
            // Kind 1 rows are collected for the batch insert whether or not they were rewritten
            // above.
            if (b.kind == 1) {
                bachSave.add(Summary().apply {
                    batchId = b.code
                    count = b.amount
                    sender = vo.payee
                    receiver = vo.accountNo
                    channel = vo.targetCode
                    memo = vo.category
                    total = b.rate
                    status = b.status
                    country = vo.referenceKey
                    retries = vo.startKind
                    version = vo.levelCode
                    level = b.zone
                    priority = vo.endKind
                    fee = b.localAmount
                })
            }
        }
        // The insert and the second update run only when at least one kind 1 row exists. Otherwise
        // only the refresh below happens.
        if (bachSave.isNotEmpty()) {
            (activity.incomeDao as IncomeDaoImpl).insertAll(bachSave)
            val referenceKey = vo.referenceKey
            val startKind = vo.startKind
            val levelCode = vo.levelCode
            val endKind = vo.endKind
            val memo = vo.memo
            val dao = activity.incomeDao as IncomeDaoImpl
            dao.db.assertNotSuspendingTransaction()
            val stmt = dao.updateCyStatement.acquire()
            if (referenceKey == null) stmt.bindNull(1) else stmt.bindString(1, referenceKey)
            stmt.bindLong(2, startKind.toLong())
            stmt.bindLong(3, levelCode.toLong())
            stmt.bindLong(4, endKind.toLong())
            if (memo == null) stmt.bindNull(5) else stmt.bindString(5, memo)
            dao.db.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                dao.db.setTransactionSuccessful()
            } finally {
                dao.db.endTransaction()
                dao.updateCyStatement.release(stmt)
            }
        }
        // Runs on every call, even when no row was written.
        activity.refreshIncome(vo.memo, vo.payee, vo.accountNo)
    }
}
