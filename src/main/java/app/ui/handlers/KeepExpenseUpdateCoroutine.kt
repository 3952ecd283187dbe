package app.ui.handlers

import app.db.model.Settlement
import app.account.model.ItemRecord
import io.jalnevik.moneyio.ui.KeepEditorActivity

suspend fun KeepEditorActivity.doUpdateExpenses(rows: ArrayList<ItemRecord>) {
    val editedKeep = uiKeepEditorVo!!
    // Computed once, so a category (code) or account change rewrites every selected item.
    val codeOrAccountChanged = editedKeep.code != this.keepEditorVo.code || editedKeep.acNo != this.keepEditorVo.acNo
    val newRows = ArrayList<Settlement>()
    for (item in rows) {
        // Date, amount and local rate edits matter only for stored rows (cycleMode 2); memoChanged
        // marks the opened record when its memo differs from the edited one.
        val dateChanged = item.cycleMode == 2 && item.keDate != item.toDate
        val amountChanged = item.cycleMode == 2 && item.keAmount != item.toAmount
        val memoChanged = item.keId == editedKeep.keepId && item.keMemo != editedKeep.memo
        val rateChanged = item.cycleMode == 2 && item.keLocalRate != item.toLocalRate
        // update the stored record only when the keep or this item has changed
        if (codeOrAccountChanged || dateChanged || amountChanged || memoChanged || rateChanged) {
            // Each field keeps the item's stored value unless its own edit flag is set.
            this.expenseDao().updateRecord(
                if (dateChanged) item.toDate else item.keDate,
                editedKeep.node,
                editedKeep.code,
                if (memoChanged) editedKeep.memo else item.keMemo,
                editedKeep.acNo,
                if (amountChanged) item.toAmount else item.keAmount,
                if (rateChanged) item.toLocalRate else item.keLocalRate,
                item.keId
            )
        }

        // New rows (cycleMode 1) become Settlement rows: record-level fields come from the edited
        // record; date, amount, cycle id, sequence and local rate from the row.
        if (item.cycleMode == 1) {
            newRows.add(Settlement().apply {
                batchId = item.keId
                count = item.keDate
                cutoffTime = editedKeep.time
                sender = editedKeep.node
                receiver = editedKeep.code
                channel = editedKeep.memo
                memo = editedKeep.acNo
                total = item.keAmount
                status = item.cyBid
                country = editedKeep.cyType
                retries = editedKeep.cyDay
                version = editedKeep.cyNumber
                level = item.cySeq
                priority = editedKeep.cyStart
                fee = item.keLocalRate
            })
        }
    }
    // The insert and the cycle update happen only when at least one new row exists.
    if (newRows.isNotEmpty()) {
        (this.expenseDao()).insertAll(newRows)
        this.expenseDao().updateBid(
            editedKeep.cyType,
            editedKeep.cyDay,
            editedKeep.cyNumber,
            editedKeep.cyStart,
            editedKeep.cyBid
        )
    }
    updateKeepRecords(
        editedKeep.cyBid,
        newSender = editedKeep.node,
        newReceiver = editedKeep.code,
    )
    // Dictionary words are recorded only when the account changed.
    if (editedKeep.acNo != keepEditorVo.acNo) {
        // joined as "key,value" so that duplicate pairs are recorded once
        val kmList = this.kmAdapter.data
            .filter { it.cyLayout.contains("IH") }
            .map { "${it.iiName},${it.ctCode}" }
            .distinct()
        for (k in kmList) {
            val (key, value) = k.substringBeforeLast(",") to k.substringAfterLast(",")
            this.dictionaryDao().recordWord(key, editedKeep.acNo, value)
        }
        val krList = this.niAdapter.data
            .filter { it.invoiceLayout.contains("IH") }
            .map { "${it.invoiceLineName},${it.typeCode}" }
            .distinct()
        for (k in krList) {
            val (key, value) = k.substringBeforeLast(",") to k.substringAfterLast(",")
            this.dictionaryDao().recordWord(key, editedKeep.acNo, value)
        }
    }
}
