/*
 * Loads the rows of one transfer cycle for TransferEditorActivity and prepares them for editing.
 * The SQL runs through Room's CoroutinesRoom.execute with CyLayoutTransactionLoader. Each returned
 * row then gets its "To" fields seeded from the stored values and an active flag for the transfer
 * named by transferId.
 */
package app.ui.handlers

import androidx.room.CoroutinesRoom
import app.db.query.CyLayoutTransactionLoader
import app.db.query.DatabaseRef
import finance.app.core.data.db.entity.CyLayoutTransaction
import io.jalnevik.moneyio.ui.TransferEditorActivity

class TransferPreviewTask(private val activity: TransferEditorActivity, private val cycleBid: String?, private val transferId: String?) {
    suspend fun load(): List<CyLayoutTransaction> {
        val dao = TransferEditorActivity.recordSink(activity) as DatabaseRef
        // The CTE picks the TB_TRANSFER rows whose CY_BID matches the single parameter. The outer
        // query stacks three kinds of row: a 'KH' row summing amount, fee and foreign values, one
        // 'KI' row per transfer, and an 'F' row of zeros. It keeps rows with a non-null TR_TYPE
        // and sorts by CY_SEQ. 'KH' has CY_SEQ 0 and 'F' has 999, so with transfer sequences
        // between them the summary comes first and 'F' last.
        val query = y1.s.r.f(
            "WITH     TT_CYCLE     AS         (SELECT TR_ID,                 TR_DATE,                 TR_TYPE,                 TR_MEMO,                 TR_AMOUNT,                 TR_FEE,                TR_FOREIGN,                 TR_LOCAL_RATE,                 TR_FOREIGN_RATE,                 CY_BID,                 CY_TYPE,                 CY_SEQ,                 CY_NUMBER,                 CY_START            FROM TB_TRANSFER           WHERE CY_BID = ?)   SELECT CY_LAYOUT,          TR_ID,          TR_DATE,          TR_TYPE,          TR_MEMO,          TR_AMOUNT,          TR_FEE,          TR_FOREIGN,          TR_LOCAL_RATE,          TR_FOREIGN_RATE,          CY_BID,          CY_TYPE,          CY_NUMBER,          CY_SEQ,          CY_START     FROM (SELECT 'KH' CY_LAYOUT,                  NULL TR_ID,                  0 TR_DATE,                  MAX(TR_TYPE) TR_TYPE,                  NULL TR_MEMO,                  SUM(TR_AMOUNT) TR_AMOUNT,                  SUM(TR_FEE) TR_FEE,                  SUM(TR_FOREIGN) TR_FOREIGN,                  MAX(TR_LOCAL_RATE) TR_LOCAL_RATE,                  MAX(TR_FOREIGN_RATE) TR_FOREIGN_RATE,                  NULL CY_BID,                  MAX(CY_TYPE) CY_TYPE,                  0 CY_NUMBER,                  0 CY_SEQ,                  0 CY_START             FROM TT_CYCLE           UNION ALL           SELECT 'KI' CY_LAYOUT,                  TR_ID,                  TR_DATE,                  TR_TYPE,                  TR_MEMO,                  TR_AMOUNT,                  TR_FEE,                  TR_FOREIGN,                  TR_LOCAL_RATE,                  TR_FOREIGN_RATE,                  CY_BID,                  CY_TYPE,                  CY_NUMBER,                  CY_SEQ,                  CY_START             FROM TT_CYCLE           UNION ALL           SELECT DISTINCT 'F' CY_LAYOUT,                  NULL TR_ID,                  0 TR_DATE,                  MAX(TR_TYPE) TR_TYPE,                  NULL TR_MEMO,                  0.0 TR_AMOUNT,                  0.0 TR_FEE,                  0.0 TR_FOREIGN,                  0.0 TR_LOCAL_RATE,                  0.0 TR_FOREIGN_RATE,                  NULL CY_BID,                  MAX(CY_TYPE) CY_TYPE,                  0 CY_NUMBER,                  999 CY_SEQ,                  0 CY_START             FROM TT_CYCLE)    WHERE TR_TYPE IS NOT NULL ORDER BY CY_SEQ",
            1
        )
        if (cycleBid == null) {
            query.n(1)
        } else {
            query.o(1, cycleBid)
        }
        // For a cycle with no transfers, MAX(TR_TYPE) is NULL, so the WHERE clause also drops the
        // 'KH' and 'F' rows and the list is empty.
        val rows = CoroutinesRoom.execute(dao.database, false, CyLayoutTransactionLoader(dao, query)) as List<CyLayoutTransaction>
        // The new ArrayList holds the same row objects, so the loop below changes those objects in
        // place.
        val lines = ArrayList(rows)
        // Each "To" field starts equal to its stored value. For example, a row with trAmount 100.0
        // gets trAmountTo 100.0.
        lines.forEach {
            it.trDateTo = it.trDate
            // active is 1 only for the row of the transfer being edited.
            it.active = if (it.trId == transferId) 1 else 0
            it.trAmountTo = it.trAmount
            it.trFeeTo = it.trFee
            it.trForeignTo = it.trForeign
            it.trLocalRateTo = it.trLocalRate
            it.trForeignRateTo = it.trForeignRate
        }
        return lines
    }
}
