package app.ui.handlers

import app.db.model.Settlement
import app.account.model.ItemRecord
import io.jalnevik.moneyio.ui.KeepEditorActivity

suspend fun KeepEditorActivity.doUpdateExpenses(zongSelected: ArrayList<ItemRecord>) {
    val editedKeep = editedKeep()
    // Computed once, so a receiver or memo change rewrites every selected item.
    val rkChanged = editedKeep.receiver != this.originalKeep().receiver || editedKeep.memo != this.originalKeep().memo
    val mqList = ArrayList<Settlement>()
    for (item in zongSelected) {
        // Count, amount and fee edits matter only for kind-2 items; e marks same-batch items whose
        // channel lacks the edited one.
        val c = item.kind == 2 && item.count != item.newCount
        val d = item.kind == 2 && item.amount != item.newAmount
        val e = item.batchId == editedKeep.batchId && !item.channel.contains(editedKeep.channel)
        val f = item.kind == 2 && item.fee != item.newFee
        // update the stored record only when the keep or this item has changed
        if (rkChanged || c || d || e || f) {
            // Each field keeps the item's stored value unless its own edit flag is set.
            this.expenseDao().updateRecord(
                count = if (c) item.newCount else item.count,
                sender = editedKeep.sender,
                receiver = editedKeep.receiver,
                channel = if (e) editedKeep.channel else item.channel,
                memo = editedKeep.memo,
                amount = if (d) item.newAmount else item.amount,
                fee = if (f) item.newFee else item.fee,
                batchId = item.batchId
            )
        }

        // Kind-1 items become new Settlement rows: keep-level fields come from the edited keep;
        // count, total, status, level and fee come from the item.
        if (item.kind == 1) {
            mqList.add(Settlement().apply {
                batchId = item.batchId
                count = item.count
                cutoffTime = editedKeep.cutoffTime
                sender = editedKeep.sender
                receiver = editedKeep.receiver
                channel = editedKeep.channel
                memo = editedKeep.memo
                total = item.amount
                status = item.status
                country = editedKeep.country
                retries = editedKeep.retries
                version = editedKeep.version
                level = item.level
                priority = editedKeep.priority
                fee = item.fee
            })
        }
    }
    // The insert and bid update happen only when at least one kind-1 item exists.
    if (mqList.isNotEmpty()) {
        (this.expenseDao()).insertAll(mqList)
        this.expenseDao().updateBid(
            country = editedKeep.country,
            retries = editedKeep.retries,
            version = editedKeep.version,
            priority = editedKeep.priority,
            keepId = editedKeep.keepId
        )
    }
    updateKeepRecords(
        editedKeep.keepId,
        newSender = editedKeep.sender,
        newReceiver = editedKeep.receiver,
    )
    // Dictionary words are recorded only when the memo changed.
    if (editedKeep.memo != originalKeep().memo) {
        // joined as "key,value" so that duplicate pairs are recorded once
        val kmList = this.kmAdapter.data
            .filter { it.type.contains("IH") }
            .map { "${it.key},${it.value}" }
            .distinct()
        for (k in kmList) {
            val (key, value) = k.split(",")
            this.dictionaryDao().recordWord(key, editedKeep.memo, value)
        }
        val krList = this.krAdapter.data
            .filter { it.type.contains("IH") }
            .map { "${it.key},${it.value}" }
            .distinct()
        for (k in krList) {
            val (key, value) = k.split(",")
            this.dictionaryDao().recordWord(key, editedKeep.memo, value)
        }
    }
}
