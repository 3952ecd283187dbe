/*
 * Loads one transfer for the editor screen and fills the screen with it. A single SQL query reads
 * the row and its two accounts through Room. If no row comes back, the activity builds a default
 * record instead. The loaded record is kept as transferEditorVo, and a clone of it becomes the
 * editable uiTransferEditorVo. Adapters, amounts, cycle fields and the memo are then filled in
 * order. Last, the action buttons are shown or hidden by read-only state, whether the record is
 * new, and the cycle type.
 */
package app.ui.handlers

import android.view.View
import androidx.room.CoroutinesRoom
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import app.account.model.InvoiceRecord
import app.db.query.DatabaseRef
import app.db.query.RecordSink
import app.db.query.TransactionQuery
import io.jalnevik.moneyio.ui.TransferEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Must be resumed on the main thread, because everything after the database and IO steps touches
 * views through the activity's binding.
 */
class AttachAsyncDataCoroutine(private val activity: TransferEditorActivity) {
    suspend fun invokeSuspend() {
        val recordSink: RecordSink = activity.recordSink
        val str: String? = activity.transferId
        val recordSinkImpl = recordSink as DatabaseRef
        // For cycle types starting with "CI" the amounts are the sums over the whole cycle batch
        val query = y1.s.r.f("WITH     TT_TRANSFER     AS         (SELECT A.*,                 (SELECT SUM(TR_AMOUNT)                    FROM TB_TRANSFER                   WHERE CY_BID = A.CY_BID) TR_REAL_AMOUNT,                 (SELECT SUM(TR_FOREIGN)                    FROM TB_TRANSFER                   WHERE CY_BID = A.CY_BID) TR_REAL_FOREIGN            FROM TB_TRANSFER A           WHERE A.TR_ID = ?) SELECT T.TR_ID TR_ID,        T.TR_DATE TR_DATE,        T.TR_TYPE TR_TYPE,        T.TR_CODE1 TR_CODE1,        T.TR_CODE2 TR_CODE2,        T.TR_MEMO TR_MEMO,        T.TR_FROM TR_FROM,        A.AC_ALIAS TR_FROM_ALIAS,        T.TR_TO TR_TO,        B.AC_ALIAS TR_TO_ALIAS,        A.AC_FOREIGN TR_AMOUNT_CURRENCY,        CASE WHEN SUBSTR(T.CY_TYPE, 1, 2) = 'CI' THEN T.TR_REAL_AMOUNT ELSE T.TR_AMOUNT END TR_AMOUNT,        T.TR_FEE TR_FEE,        B.AC_FOREIGN TR_FOREIGN_CURRENCY,        CASE WHEN SUBSTR(T.CY_TYPE, 1, 2) = 'CI' THEN T.TR_REAL_FOREIGN ELSE T.TR_FOREIGN END TR_FOREIGN,        T.TR_LOCAL_RATE TR_LOCAL_RATE,        T.TR_FOREIGN_RATE TR_FOREIGN_RATE,        T.CY_BID CY_BID,        T.CY_TYPE CY_TYPE,       T.CY_DAY CY_DAY,        T.CY_NUMBER CY_NUMBER,       T.CY_SEQ CY_SEQ,        T.CY_START CY_START,        T.TR_AUTHOR TR_AUTHOR   FROM TT_TRANSFER T,        TB_ACCOUNT A,        TB_ACCOUNT B  WHERE T.TR_FROM = A.AC_NO    AND T.TR_TO = B.AC_NO", 1)
        if (str == null) {
            query.n(1)
        } else {
            query.o(1, str)
        }
        // With inTransaction false, Room's coroutine support runs the query off the caller's
        // thread and resumes here with the list of results.
        val rs = CoroutinesRoom.execute(recordSinkImpl.database, false, TransactionQuery(recordSinkImpl, query))
        // Only the first row is used; when the list is empty, a new record is built from the
        // activity's action, trId and amount on the IO dispatcher.
        activity.transferEditorVo = (rs.firstOrNull() ?: withContext(Dispatchers.IO) {
            activity.transferVo(activity.action, activity.trId, activity.amount)
        })
        // The UI copy is a separate object, so edits on screen leave transferEditorVo as the
        // loaded values to compare against.
        activity.uiTransferEditorVo = activity.transferEditorVo.clone() as InvoiceRecord
        val loadedVo = activity.transferEditorVo
        activity.accountItems = activity.loadAccountItems(loadedVo.trAmountCurrency, loadedVo.trForeignCurrency)
        // A record written by any user other than App.userId is opened read-only.
        activity.isReadOnly = loadedVo.trAuthor != App.userId

        val v2 = activity.uiTransferEditorVo
        v2.trType = loadedVo.trType
        v2.trCode1 = loadedVo.trCode1
        v2.trCode2 = loadedVo.trCode2

        activity.trTypeAdapter.t(activity.loadCodes("AT", loadedVo.trType))
        activity.trFromAdapter.t(activity.loadAccounts(activity.findAccountAlias(loadedVo.trType), loadedVo.trFrom, "KEX"))
        activity.trToAdapter.t(activity.loadAccounts(activity.findToAlias(loadedVo.trType), loadedVo.trTo, "KIN"))
        activity.setupFromAccount(loadedVo.trFrom, loadedVo.trFromAlias, loadedVo.trAmountCurrency)
        activity.setupToAccount(loadedVo.trTo, loadedVo.trToAlias, loadedVo.trForeignCurrency)

        // The preview list for the cycle batch (cyBid) and this transfer is loaded on the IO
        // dispatcher before it reaches the adapter.
        activity.prAdapter.t(withContext(Dispatchers.IO) {
            TransferPreviewTask(activity, loadedVo.cyBid, loadedVo.trId).load()
        })
        // A null or empty trId marks a new record, which is cleared; an existing one gets its
        // title refreshed instead.
        val isNewRecord = activity.transferEditorVo.trId.isNullOrEmpty()
        if (isNewRecord) {
            activity.clearRecord()
        } else {
            activity.refreshTitle()
        }
        activity.setAmount(loadedVo.trAmount)
        activity.setForeignAmount(loadedVo.trForeign)
        activity.setRate(loadedVo.trForeignRate)
        // The "CO" cycle type skips the cycle-number field; every other type sets it from the
        // record.
        if (loadedVo.cyType != "CO") {
            activity.binding.cyNumber.value = loadedVo.cyNumber
        }
        activity.setupCycle(loadedVo.cyDay, loadedVo.cyType, loadedVo.cyNumber, loadedVo.cyStart)
        activity.cyTypeItems = activity.loadCodes("C", loadedVo.cyType, "CIL")
        activity.cyNumberItems = activity.loadCodes("C", loadedVo.cyType, "CIF")
        activity.cyTypeAdapter.t(activity.cyTypeItems)

        activity.uiTransferEditorVo.trMemo = loadedVo.trMemo
        activity.binding.trMemo.setText(loadedVo.trMemo)

        if (activity.isReadOnly) {
            // It can be view only transaction record of another user account.
            activity.showMessage(R.string.s_readonly_cdata, target = "_u", replacement = loadedVo.trAuthor.toString())
            activity.binding.trMemo.isEnabled = false
        }
        val hasRecordData = activity.transferEditorVo.trId
        val isCycleTerm = (loadedVo.cyType != "CO")
        // Remove-cycle needs all three: editable, already saved, and a type other than "CO"; a
        // saved editable "CO" transfer shows only trRemove.
        activity.binding.trRemoveCycle.visibility = if (!activity.isReadOnly && !hasRecordData.isNullOrEmpty() && isCycleTerm) View.VISIBLE else View.GONE
        activity.binding.trRemove.visibility = if (!activity.isReadOnly && !hasRecordData.isNullOrEmpty()) View.VISIBLE else View.GONE
        activity.binding.trSave.visibility = if (!activity.isReadOnly) View.VISIBLE else View.GONE

        val hasRecordId = activity.transferEditorVo.trId
        // The "again" button appears only for new records, the opposite of trRemove.
        activity.binding.trAgain.visibility = if (hasRecordId.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
