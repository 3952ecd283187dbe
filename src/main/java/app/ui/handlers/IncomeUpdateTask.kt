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
        val vo = activity.uiKeepEditorVo!!
        // A changed category (code) or account forces every pending row to be rewritten.
        val touchChg = (vo.code != activity.keepEditorVo.code
                || vo.acNo != activity.keepEditorVo.acNo)
        val newRows = arrayListOf<Summary>()
        pending.forEach { b ->
            val dateChg = b.keDate != b.toDate
            val amountChg = b.keAmount != b.toAmount
            // True when the row is the opened record and its memo differs from the edited memo. The
            // row is then saved with the edited memo.
            val memoChg = b.keId == vo.keepId && b.keMemo != vo.memo
            val rateChg = (b.cycleMode == 2 && b.keLocalRate != b.toLocalRate)
            if (touchChg || dateChg || amountChg || memoChg || rateChg) {
                val date = if (dateChg) b.toDate else b.keDate
                val node = vo.node
                val code = vo.code
                val memo = if (memoChg) vo.memo else b.keMemo
                val acNo = vo.acNo
                val amount = if (amountChg) b.toAmount else b.keAmount
                val localRate = if (rateChg) b.toLocalRate else b.keLocalRate
                val id = b.keId
                val dao = activity.incomeDao as IncomeDaoImpl
                // Each changed row is written in its own transaction rather than one for the whole
                // batch.
                dao.updateIncome(date, node, code, memo, acNo, amount, localRate, id)
            }
            // New rows (cycleMode 1) are collected for the batch insert whether or not they were rewritten
            // above.
            if (b.cycleMode == 1) {
                newRows.add(Summary().apply {
                    batchId = b.keId
                    count = b.keDate
                    sender = vo.node
                    receiver = vo.code
                    channel = vo.memo
                    memo = vo.acNo
                    total = b.keAmount
                    status = b.cyBid
                    country = vo.cyType
                    retries = vo.cyDay
                    version = vo.cyNumber
                    level = b.cySeq
                    priority = vo.cyStart
                    fee = b.keLocalRate
                })
            }
        }
        // The insert and the cycle update run only when at least one new row exists. Otherwise
        // only the refresh below happens.
        if (newRows.isNotEmpty()) {
            (activity.incomeDao as IncomeDaoImpl).insertAll(newRows)
            val referenceKey = vo.cyType
            val startKind = vo.cyDay
            val levelCode = vo.cyNumber
            val endKind = vo.cyStart
            val memo = vo.cyBid
            val dao = activity.incomeDao as IncomeDaoImpl
            dao.updateBid(referenceKey, startKind, levelCode, endKind, memo)
        }
        // Runs on every call, even when no row was written.
        activity.updateKeepRecords(vo.cyBid, vo.node, vo.code)
    }
}
