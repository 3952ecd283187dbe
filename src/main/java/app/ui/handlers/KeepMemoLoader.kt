/*
 * Loads the invoice lines named by a comma-separated id list as list items for the keep editor.
 * invoke builds one SQLite query with one placeholder per id and binds the ids in order. It runs
 * the query through Room on the activity's ledger DAO and stamps each result with the editor's
 * keep id. Being a suspend function, it must be called from a coroutine.
 */
package app.ui.handlers

import androidx.room.CoroutinesRoom
import app.account.model.ListItem
import app.db.query.InvoiceLinesQuery
import io.jalnevik.moneyio.ui.KeepEditorActivity

class KeepMemoLoader(private val activity: KeepEditorActivity, private val memo: String?) {
    suspend operator fun invoke(): ArrayList<ListItem> {
        // Splitting never gives an empty list, so there is always at least one id. The placeholder
        // text of size - 1 copies of "?, " plus a final "?" is therefore well formed: for "7,9" it
        // becomes "?, ?". A null memo becomes the text "null" and yields one id.
        val iids = memo.toString().split(",")
        // TT_KEEP gathers the chosen items with their invoice heads, with CY_BID falling back to
        // '%'. TT_GROUP recursively splits the literal 'KH,IF' into one row per code. The outer
        // union gives one grand-total row per code (the natural join shares no columns, so it acts
        // as a cross join), one 'IH' row per invoice summing its items, and one 'II' row per item.
        // Rows sort with KH first and IF last, split 'NB' ahead of others, then by invoice, with
        // type 'F' items keyed 0.
        val sql = "WITH " +
                "    TT_KEEP " +
                "    AS (SELECT H.IH_NO, " +
                "                H.IH_DATE, " +
                "                H.IH_RETAIL_NAME, " +
                "                H.II_SPLIT, " +
                "                I.IH_ID, " +
                "                I.II_SEQ, " +
                "                I.II_ID, " +
                "                I.II_NAME, " +
                "                I.II_SALE_AMOUNT, " +
                "                I.II_SALE_QTY, " +
                "                I.II_REAL_AMOUNT, " +
                "                I.II_TYPE, " +
                "                IFNULL(I.CY_BID, '%') CY_BID, " +
                "                I.CT_CODE2 CT_CODE " +
                "           FROM TB_INVOICE_ITEM I LEFT JOIN TB_INVOICE_HEAD H ON I.IH_ID = H.IH_ID " +
                "           WHERE I.II_ID IN (${"?, ".repeat(iids.size - 1)}?)), " +
                "    TT_GROUP " +
                "    AS (SELECT GP_ID " +
                "           FROM (WITH " +
                "                     TT_LIST (GP_ID, " +
                "                              REST" +
                "                             ) " +
                "                     AS (SELECT ''  GP_ID, " +
                "                                 B.GP_ID || ',' " +
                "                            FROM (SELECT 'KH,IF' GP_ID) B " +
                "                          UNION ALL " +
                "                           SELECT SUBSTR(REST, 0, INSTR(REST, ',')), " +
                "                                 SUBSTR(REST, INSTR(REST, ',') + 1) " +
                "                            FROM TT_LIST " +
                "                           WHERE LENGTH(REST) > 0) " +
                "                 SELECT * " +
                "                   FROM TT_LIST " +
                "                  WHERE LENGTH(GP_ID) > 0)) " +
                "  SELECT K.CY_LAYOUT,'KEX' KE_TYPE,K.CY_BID,K.IH_ID,K.IH_NO,K.IH_DATE," +
                "               K.IH_RETAIL_NAME,K.II_ID,K.II_NAME,K.II_SALE_AMOUNT,K.II_SALE_QTY," +
                "               K.II_REAL_AMOUNT,K.II_TYPE,K.CT_CODE,K.II_SPLIT," +
                "               (SELECT GROUP_CONCAT(DISTINCT II_TYPE) FROM TT_KEEP) II_TYPES," +
                "               (SELECT COUNT(1) FROM TT_KEEP WHERE CY_BID=K.CY_BID" +
                "                  AND II_TYPE<>'F' AND II_REAL_AMOUNT<>0) II_AMOUNT_ITEM" +
                "   FROM (SELECT G.GP_ID CY_LAYOUT, A.*" +
                "          FROM (SELECT NULL CY_BID," +
                "                        NULL IH_ID," +
                "                        NULL IH_NO," +
                "                        NULL IH_DATE," +
                "                        NULL IH_RETAIL_NAME," +
                "                        0 II_SEQ," +
                "                        0 II_ID," +
                "                        NULL II_NAME," +
                "                        0.0 II_SALE_AMOUNT," +
                "                        0 II_SALE_QTY," +
                "                        SUM(II_REAL_AMOUNT) II_REAL_AMOUNT," +
                "                        NULL II_TYPE," +
                "                        NULL CT_CODE," +
                "                        NULL II_SPLIT FROM TT_KEEP) A" +
                "                  NATURAL JOIN TT_GROUP G" +
                "         UNION ALL" +
                "         SELECT 'IH' CY_LAYOUT," +
                "                                 CY_BID,IH_ID,IH_NO,IH_DATE,IH_RETAIL_NAME," +
                "                                 0 II_SEQ,0 II_ID,NULL II_NAME," +
                "                                 0.0 II_SALE_AMOUNT,0 II_SALE_QTY," +
                "                                 SUM(II_REAL_AMOUNT) II_REAL_AMOUNT," +
                "                                 NULL II_TYPE,NULL CT_CODE," +
                "                                 MIN(II_SPLIT) II_SPLIT" +
                "           FROM TT_KEEP GROUP BY IH_ID" +
                "         UNION ALL" +
                "         SELECT 'II' CY_LAYOUT,CY_BID,IH_ID,IH_NO," +
                "                            IH_DATE,IH_RETAIL_NAME,II_SEQ,II_ID,II_NAME," +
                "                            II_SALE_AMOUNT,II_SALE_QTY,II_REAL_AMOUNT," +
                "                            II_TYPE,CT_CODE,II_SPLIT" +
                "           FROM TT_KEEP A) K" +
                " ORDER BY CASE K.CY_LAYOUT WHEN 'KH' THEN 1" +
                " WHEN 'IF' THEN 9 ELSE 2 END," +
                "          CASE K.II_SPLIT WHEN 'NB' THEN 1 ELSE 2 END," +
                "          K.IH_ID,CASE K.II_TYPE WHEN 'F' THEN 0 ELSE K.II_ID END"
        val dao = activity.ledgerDao
        val query = y1.s.r.f(sql, iids.size)
        // index counts from 1 and advances once per id, so each id is bound in the same order as
        // the ? placeholders.
        var index = 1
        for (iid in iids) {
            if (iid == null) {
                query.n(index)
            } else {
                query.o(index, iid)
            }
            index++
        }
        // CoroutinesRoom.execute suspends until the callable returns. Passing false runs the read
        // without opening a transaction.
        val items = CoroutinesRoom.execute(dao.database, false, InvoiceLinesQuery(dao, query))
        // Each returned item gets the editor's current keep id. The !! throws NullPointerException
        // if uiKeepEditorVo is null, and that is checked only after the query has already run.
        items.forEach { item ->
            item.keepId = activity.uiKeepEditorVo!!.keepId
        }
        // The results are copied into a new ArrayList of ListItem to match the declared return
        // type.
        return ArrayList<ListItem>(items)
    }
}
