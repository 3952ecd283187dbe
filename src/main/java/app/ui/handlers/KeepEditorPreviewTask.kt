/*
 * Loads preview rows for one cycle id. Expense and income rows sharing CY_BID are merged and
 * wrapped in three kinds of row: a header ('CH') with the combined total, one item row ('CI') per
 * entry, and a footer ('CF'). The rows are sorted by CY_SEQ and read through Room. Each row is
 * then stamped with its loaded cycle values and with whether it is the current entry.
 */
package app.ui.handlers

import androidx.room.CoroutinesRoom
import app.db.query.CycleQuery
import app.account.model.ItemRecord
import io.jalnevik.moneyio.ui.KeepEditorActivity

class KeepEditorPreviewTask(
    private val activity: KeepEditorActivity,
    private val bid: String?,
    private val currentId: String?
) {
    suspend operator fun invoke(): ArrayList<ItemRecord> {
        val dao = activity.ledgerDao
        // Header and footer use CY_SEQ 0 and 999 so they sort around the item rows. Header KE_TYPE
        // is MAX('KEX','KIN'), so any income row makes it 'KIN'. With no matching rows both
        // aggregates give NULL KE_TYPE, the outer WHERE drops them, and the list is empty. Income
        // rows carry the EX_ column names of the first SELECT.
        val query = y1.s.r.f(
                """
    WITH     TT_KEEP     AS
         (SELECT EX_ID,
                 EX_DATE,
                 'KEX' EX_TYPE,
                 EX_MEMO,
                 EX_AMOUNT,
                 EX_LOCAL_RATE,
                 CY_BID,
                 CY_TYPE,
                 CY_SEQ,
                 CY_NUMBER,
                 CY_START
            FROM TB_EXPENSES E
           WHERE CY_BID = ?
          UNION ALL
          SELECT IN_ID,
                 IN_DATE,
                 'KIN' IN_TYPE,
                 IN_MEMO,
                 IN_AMOUNT,
                 IN_LOCAL_RATE,
                 CY_BID,
                 CY_TYPE,
                 CY_SEQ,
                 CY_NUMBER,
                 CY_START
            FROM TB_INCOME I
           WHERE CY_BID = ?)
   SELECT CY_LAYOUT,
          KE_ID,
          KE_DATE,
          KE_TYPE,
          KE_MEMO,
          KE_AMOUNT,
          KE_LOCAL_RATE,
          CY_BID,
          CY_TYPE,
          CY_NUMBER,
          CY_SEQ,
          CY_START
     FROM (SELECT 'CH' CY_LAYOUT,
                  NULL KE_ID,
                  0 KE_DATE,
                  MAX(EX_TYPE) KE_TYPE,
                  NULL KE_MEMO,
                  SUM(EX_AMOUNT) KE_AMOUNT,
                  MAX(EX_LOCAL_RATE) KE_LOCAL_RATE,
                  NULL CY_BID,
                  MAX(CY_TYPE) CY_TYPE,
                  0 CY_NUMBER,
                  0 CY_SEQ,
                  0 CY_START
             FROM TT_KEEP
           UNION ALL
           SELECT 'CI' CY_LAYOUT,
                  EX_ID,
                  EX_DATE,
                  EX_TYPE,
                  EX_MEMO,
                  EX_AMOUNT,
                  EX_LOCAL_RATE,
                  CY_BID,
                  CY_TYPE,
                  CY_NUMBER,
                  CY_SEQ,
                  CY_START
             FROM TT_KEEP
           UNION ALL
           SELECT DISTINCT 'CF' CY_LAYOUT,
                  NULL KE_ID,
                  0 KE_DATE,
                  MAX(EX_TYPE) KE_TYPE,
                  NULL KE_MEMO,
                  0.0 KE_AMOUNT,
                  0.0 KE_LOCAL_RATE,
                  NULL CY_BID,
                  MAX(CY_TYPE) CY_TYPE,
                  0 CY_NUMBER,
                  999 CY_SEQ,
                  0 CY_START
             FROM TT_KEEP)
    WHERE KE_TYPE IS NOT NULL
 ORDER BY CY_SEQ
            """.trimIndent(),
                2
            )
        // The SQL has two placeholders, one in each half of the UNION, and both take the same bid;
        // a null bid goes through the separate branch.
        if (bid == null) query.n(1) else query.o(1, bid)
        if (bid == null) query.n(2) else query.o(2, bid)
        // The false flag runs the query outside a transaction; the ArrayList copy gives the
        // mutable list that the loop and the caller use.
        val records = ArrayList(
            CoroutinesRoom.execute(dao.database, false, CycleQuery(dao, query))
        )
        // Remember the loaded values and mark the entry matching currentId
        records.forEach {
            it.savedCycleType = it.cyType
            it.savedCycleNumber = it.cyNumber
            // Header and footer rows have NULL KE_ID and are never marked; a null currentId marks
            // nothing.
            it.isCurrent = if (currentId != null && it.keId == currentId) 1 else 0
            it.savedCycleStart = it.cyStart
        }
        return records
    }
}
