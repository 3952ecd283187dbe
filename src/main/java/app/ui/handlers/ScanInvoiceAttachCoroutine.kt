/*
 * Loads the invoice heads and the layered expense-and-invoice list shown by ScanInvoiceActivity,
 * then stores an activity result built from what was loaded. The steps run in a fixed order.
 * Database work is moved to Dispatchers.IO, and view work stays on the caller's context. First, a
 * delete removes zero-amount invoices whose items are all of type 'F'. The head list and the item
 * list are queried only after that, so neither query returns the deleted heads. The
 * comma-separated argIhId and argCyBid values feed every query. At the end, the rows now held by
 * siiAdapter decide which extras the result Intent carries.
 */
package app.ui.handlers

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import app.db.dao.InvoiceHeadDao as InvoiceHeadDaoImpl
import app.db.query.InvoiceDao as InvoiceDaoImpl
import app.db.query.InvoiceItemListCall
import app.format.Formatting.FormatUtils
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.ScanInvoiceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Views are touched outside the withContext blocks, so this must be called from a coroutine
 * running on the main thread, as Android views require.
 */
internal suspend fun ScanInvoiceActivity.attachAsyncDataToView() {
    /** 預設按下 [買單動作] 按鈕可用 */
    binding.ihNext.isEnabled = true

    /** 設定查詢參數 */
    val listHeadIhId = argIhId.toString().split(",")
    // Each list's size sets how many placeholders the queries below get. For example, "A,B" gives
    // two ids and two bound arguments per use.
    val listItemCyBid = argCyBid.toString().split(",")

    /** 稍微停頓，讓 UI 可以渲染完成才顯示進度條 */
    siiAdapter.setEmptyView(siiWaitView)
    siiAdapter.t(ArrayList())

    // Suspending for 10 ms releases the main thread, so the wait view set just above can be drawn
    // before the IO work starts.
    delay(10)

    /** 刪除金額為 0 且僅含 'F' 類型商品的發票 */
    withContext(Dispatchers.IO) {
        // The cast throws ClassCastException unless accountDao really is this DAO type. Its db is
        // used to run raw SQL instead of a generated DAO method.
        val headDaoLocal = accountDao as InvoiceHeadDaoImpl
        // Room throws here if a suspending Room transaction is already open, because the blocking
        // transaction started below must not nest inside one.
        headDaoLocal.db.assertNotSuspendingTransaction()
        val builder = StringBuilder()
        // The inner query groups items by CY_BID and IH_ID. GROUP_CONCAT(DISTINCT II_TYPE) equals
        // 'F' only when every item in the group is type 'F', so a group mixing 'F' with another
        // type survives. A head is deleted when any one of its groups both sums to 0.0 and is only
        // 'F'.
        builder.append("DELETE   FROM TB_INVOICE_HEAD  WHERE IH_ID IN (SELECT IH_ID                    FROM (  SELECT CY_BID,                                   IH_ID,                                   SUM(II_REAL_AMOUNT) II_REAL_AMOUNT,                                   GROUP_CONCAT(DISTINCT II_TYPE) II_TYPE                              FROM TB_INVOICE_ITEM                             WHERE IH_ID IN (")
        val ihIdSize = listHeadIhId.size
        // The IH_ID placeholders come first and the CY_BID placeholders second. The binding loops
        // below must keep that order.
        appendPlaceholders(builder, ihIdSize)
        builder.append(")                               AND CY_BID IN (")
        appendPlaceholders(builder, listItemCyBid.size)
        val deleteSql = builder.append(")                          GROUP BY CY_BID,                                   IH_ID)                   WHERE II_REAL_AMOUNT = 0.0                     AND II_TYPE = 'F') ").toString()
        val stmt = headDaoLocal.db.compileStatement(deleteSql)
        // Bind ihIdList values (positional 1..n)
        listHeadIhId.forEachIndexed { idx, v -> if (v != null) stmt.bindString(idx + 1, v) else stmt.bindNull(idx + 1) }
        // Bind cyBidList values (positional 1+ihSize..)
        listItemCyBid.forEachIndexed { idx, v ->
            val pos = ihIdSize + idx + 1
            // The CY_BID values start right after the IH_ID positions. With 2 ids and 3 bids, the
            // bids land on positions 3, 4 and 5.
            if (v != null) stmt.bindString(pos, v) else stmt.bindNull(pos)
        }
        headDaoLocal.db.beginTransaction()
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back. The nested finally closes the statement even when endTransaction
        // itself throws.
        try { stmt.executeUpdateDelete(); headDaoLocal.db.setTransactionSuccessful() } finally { try { headDaoLocal.db.endTransaction() } finally { stmt.close() } }
    }

    /** 更新發票清單 */
    val listHead = withContext(Dispatchers.IO) {
        // This runs after the delete, so heads removed there are no longer returned.
        invoiceQueries.findInvoiceHeadsByIds(listHeadIhId)
    }
    sihAdapter.t(listHead)

    /**
     *  更新商品清單
     *  預設展開至「發票 + 商品」層級，即清單內的節點，既可能展開至發票層也可能展開至商品層
     */
    val listItem = withContext(Dispatchers.IO) {
        /** 過程中可能異動資料，不可加上唯讀交易註記 */
        val itemDao = invoiceQueries as InvoiceDaoImpl
        // TT_INVOICE first folds all expense rows of each listed CY_BID into one row. That row
        // keeps the earliest date and the summed amount, and its CY_NUMBER counts the rows with a
        // positive CY_NUMBER. Each folded row is then paired with every matching invoice item.
        // Category columns come from the item's tier when present, else from the expense's tier.
        val builder = StringBuilder("WITH     TT_INVOICE     AS         (SELECT E.CY_BID,                 E.EX_DATE,                 E.EX_FROM,                 E.CY_TYPE,                 E.CY_NUMBER,                 E.EX_AMOUNT,                 IFNULL(I.CT_NODE, T.CT_NODE) CT_NODE,                 IFNULL(I.CT_CODE, T.CT_CODE) CT_CODE,                 IFNULL(I.CT_VALUE, T.CT_VALUE) CT_VALUE,                 IFNULL(I.CT_ICON, T.CT_ICON) CT_ICON,                 IFNULL(I.CT_COLOR, T.CT_COLOR) CT_COLOR,                 I.IH_ID,                 I.IH_NO,                 I.IH_DATE,                 I.IH_RETAIL_NAME,                 I.II_SPLIT,                 I.IH_AMOUNT,                 I.IH_API,                 I.IH_STATE,                I.IH_AUTHOR,                 I.II_ID,                 I.II_NAME,                 I.II_SALE_AMOUNT,                 I.II_SALE_QTY,                 I.II_REAL_AMOUNT,                 I.II_TYPE            FROM (  SELECT E.CY_BID,                           MIN(E.EX_ID) EX_ID,                           MIN(E.EX_DATE) EX_DATE,                           MAX(E.EX_FROM) EX_FROM,                           MAX(E.CY_TYPE) CY_TYPE,                           SUM(CASE WHEN E.CY_NUMBER > 0 THEN 1 ELSE 0 END) CY_NUMBER,                           SUM(E.EX_AMOUNT) EX_AMOUNT,                           MIN(E.EX_CODE1) EX_CODE1,                           MIN(E.EX_CODE2) EX_CODE2                      FROM TB_EXPENSES E                     WHERE E.CY_BID IN                               (")
        val cyBidSize = listItemCyBid.size
        appendPlaceholders(builder, cyBidSize)
        // An item is taken when its head is in the id list or its own CY_BID is listed. The tier
        // is left-joined, so items without a tier still appear with null category values.
        builder.append(")                  GROUP BY E.CY_BID) E                 LEFT JOIN (SELECT I.CT_CODE1 CT_NODE,                                   I.CT_CODE2 CT_CODE,                                   C.CT_VALUE,                                   C.CT_ICON,                                   C.CT_COLOR,                                   I.CY_BID,                                   I.IH_ID,                                   I.II_ID,                                   I.II_SEQ,                                   I.II_NAME,                                   I.II_SALE_AMOUNT,                                   I.II_SALE_QTY,                                   I.II_REAL_AMOUNT,                                   I.II_TYPE,                                   H.IH_NO,                                   H.IH_DATE,                                   H.IH_RETAIL_NAME,                                   H.II_SPLIT,                                   H.IH_AMOUNT,                                   H.IH_STATE,                                   H.IH_API,                                   H.IH_AUTHOR                              FROM TB_INVOICE_HEAD H,                                   TB_INVOICE_ITEM I                                   LEFT JOIN TB_CATEGORY_TIER C ON I.CT_CODE2 = C.CT_CODE                             WHERE H.IH_ID = I.IH_ID                                   AND (I.IH_ID IN (")
        val ihIdSize = listHeadIhId.size
        appendPlaceholders(builder, ihIdSize)
        builder.append(") OR I.CY_BID IN (")
        val cyBidSize2 = listItemCyBid.size
        appendPlaceholders(builder, cyBidSize2)
        // The second branch adds items of the listed heads that have no CY_BID. They get CY_BID
        // 'unlink', EX_DATE 0, amount 0.0 and fixed category display values, so they form their
        // own group.
        builder.append("))) I                     ON E.CY_BID = I.CY_BID                 LEFT JOIN TB_CATEGORY_TIER T ON E.EX_CODE2 = T.CT_CODE         UNION ALL          SELECT 'unlink' CY_BID,                 0   EX_DATE,                 NULL EX_FROM,                 NULL CY_TYPE,                 0   CY_NUMBER,                 0.0 EX_AMOUNT,                 I.CT_CODE1 CT_NODE,                 'unlink' CT_CODE,                 'unlink' CT_VALUE,                 'vic_c9084' CT_ICON,                 '#808080' CT_COLOR,                 I.IH_ID,                 H.IH_NO,                 H.IH_DATE,                 H.IH_RETAIL_NAME,                 H.II_SPLIT,                 H.IH_AMOUNT,                 H.IH_API,                 H.IH_STATE,                 H.IH_AUTHOR,                 I.II_ID,                 I.II_NAME,                 I.II_SALE_AMOUNT,                 I.II_SALE_QTY,                 I.II_REAL_AMOUNT,                 I.II_TYPE            FROM TB_INVOICE_HEAD H,                 TB_INVOICE_ITEM I           WHERE H.IH_ID = I.IH_ID                 AND I.CY_BID IS NULL                 AND I.IH_ID IN                         (")
        val ihIdSize2 = listHeadIhId.size
        appendPlaceholders(builder, ihIdSize2)
        // The final select turns TT_INVOICE into layered rows. 'H' is one row per CY_BID, 'IH' one
        // per CY_BID and IH_ID, and 'II' one per item. 'R' sums each CY_BID and IH_ID pair whose
        // II_SPLIT is one of the listed codes. 'F' is one distinct row per expense. II_NOTE counts
        // the 'NB' rows per IH_ID. EX_DATE 0 sorts as 20991231, which puts 'unlink' rows ahead of
        // rows with smaller dates. The fixed II_ID values -1, 0 and 99999999, and MAX(II_ID)+1 for
        // 'R', place the added rows among the items that share an IH_ID.
        builder.append("))   SELECT E.II_LAYOUT,          E.CY_BID,          E.EX_DATE,          E.EX_FROM AC_NO,          A.AC_ALIAS,          A.AC_FOREIGN,          E.CY_TYPE,          E.CY_NUMBER,          E.EX_AMOUNT,          E.CT_NODE,          E.CT_CODE,          E.CT_VALUE,          E.CT_ICON,          E.CT_COLOR,          E.IH_ID,          E.IH_NO,          E.IH_DATE,          E.IH_RETAIL_NAME,          E.II_SPLIT,          E.IH_AMOUNT,          E.IH_API,          E.IH_STATE,          E.IH_AUTHOR,          E.II_ID,          E.II_NAME,          E.II_SALE_AMOUNT,          E.II_SALE_QTY,          E.II_REAL_AMOUNT,          E.II_TYPE,          N.II_NOTE     FROM (  SELECT 'H' II_LAYOUT,                    CY_BID,                    EX_DATE,                    EX_FROM,                    CY_TYPE,                    CY_NUMBER,                    EX_AMOUNT,                    CT_NODE,                    CT_CODE,                    CT_VALUE,                    CT_ICON,                    CT_COLOR,                    '0000' IH_ID,                    NULL IH_NO,                    0   IH_DATE,                    NULL IH_RETAIL_NAME,                    NULL II_SPLIT,                    0.0 IH_AMOUNT,                    NULL IH_API,                    NULL IH_STATE,                   MAX(IH_AUTHOR) IH_AUTHOR,                    -1  II_ID,                    NULL II_NAME,                    0.0 II_SALE_AMOUNT,                    0   II_SALE_QTY,                    SUM(II_REAL_AMOUNT) II_REAL_AMOUNT,                    NULL II_TYPE               FROM TT_INVOICE           GROUP BY CY_BID           UNION ALL             SELECT 'IH' II_LAYOUT,                    CY_BID,                    EX_DATE,                    EX_FROM,                    CY_TYPE,                    CY_NUMBER,                    EX_AMOUNT,                    CT_NODE,                    CT_CODE,                    CT_VALUE,                    CT_ICON,                    CT_COLOR,                    IH_ID,                    IH_NO,                    IH_DATE,                    IH_RETAIL_NAME,                    II_SPLIT,                    IH_AMOUNT,                    NULL IH_API,                    IH_STATE,                   MAX(IH_AUTHOR) IH_AUTHOR,                    0   II_ID,                    NULL II_NAME,                    0.0 II_SALE_AMOUNT,                    0   II_SALE_QTY,                    SUM(II_REAL_AMOUNT) II_REAL_AMOUNT,                    NULL II_TYPE               FROM TT_INVOICE              WHERE IH_ID IS NOT NULL           GROUP BY CY_BID,                    IH_ID           UNION ALL           SELECT 'II' II_LAYOUT,                  CY_BID,                  EX_DATE,                  EX_FROM,                  CY_TYPE,                  CY_NUMBER,                  EX_AMOUNT,                  CT_NODE,                  CT_CODE,                  CT_VALUE,                  CT_ICON,                  CT_COLOR,                  IFNULL(IH_ID, 'hide') IH_ID,                  IH_NO,                  IH_DATE,                  IH_RETAIL_NAME,                  II_SPLIT,                  IH_AMOUNT,                  IH_API,                  IH_STATE,                 IH_AUTHOR,                  II_ID,                  II_NAME,                  II_SALE_AMOUNT,                  II_SALE_QTY,                  II_REAL_AMOUNT,                  II_TYPE             FROM TT_INVOICE           UNION ALL             SELECT 'R' II_LAYOUT,                    CY_BID,                    EX_DATE,                    EX_FROM,                    CY_TYPE,                    CY_NUMBER,                    EX_AMOUNT,                    CT_NODE,                    CT_CODE,                    CT_VALUE,                    CT_ICON,                    CT_COLOR,                    IH_ID,                    IH_NO,                    IH_DATE,                    IH_RETAIL_NAME,                    GROUP_CONCAT(DISTINCT II_SPLIT) II_SPLIT,                    IH_AMOUNT,                    GROUP_CONCAT(DISTINCT IH_API) IH_API,                    GROUP_CONCAT(DISTINCT IH_STATE) IH_STATE,                   MAX(IH_AUTHOR) IH_AUTHOR,                    MAX(II_ID) + 1 II_ID,                    NULL II_NAME,                    0.0 II_SALE_AMOUNT,                    0   II_SALE_QTY,                    SUM(II_REAL_AMOUNT) II_REAL_AMOUNT,                    NULL II_TYPE               FROM TT_INVOICE              WHERE II_SPLIT IN ('QN', 'QQ', 'QS', 'QM', 'QC')           GROUP BY CY_BID,                    IH_ID           UNION ALL           SELECT DISTINCT 'F' II_LAYOUT,                           CY_BID,                           EX_DATE,                           EX_FROM,                           CY_TYPE,                           CY_NUMBER,                           EX_AMOUNT,                           CT_NODE,                           CT_CODE,                           CT_VALUE,                           CT_ICON,                           CT_COLOR,                           'zzzz' IH_ID,                           NULL IH_NO,                           0   IH_DATE,                           NULL IH_RETAIL_NAME,                           NULL II_SPLIT,                           0.0 IH_AMOUNT,                           NULL IH_API,                           NULL IH_STATE,                          NULL IH_AUTHOR,                           99999999 II_ID,                           NULL II_NAME,                           0.0 II_SALE_AMOUNT,                           0   II_SALE_QTY,                           0.0 II_REAL_AMOUNT,                           NULL II_TYPE             FROM TT_INVOICE) E          LEFT JOIN (  SELECT IH_ID,                              COUNT(1) II_NOTE                         FROM TT_INVOICE                        WHERE II_SPLIT = 'NB'                     GROUP BY IH_ID) N              ON E.IH_ID = N.IH_ID          LEFT JOIN TB_ACCOUNT A ON E.EX_FROM = A.AC_NO ORDER BY CASE E.EX_DATE WHEN 0 THEN 20991231 ELSE E.EX_DATE END DESC,          E.CY_BID DESC,          E.IH_ID,          IFNULL(E.II_ID, 1)")
        // There are two CY_BID lists and two IH_ID lists, so the count is 2 × (bids + ids). With 3
        // bids and 2 ids, that is 10 arguments.
        val query = RoomSQLiteQuery.acquire(builder.toString(), cyBidSize + ihIdSize + cyBidSize2 + ihIdSize2)
        // Bind parameters in placeholder order: cyBid, ihId, cyBid, ihId
        var index = 1
        // The placeholders run in SQL text order: expense CY_BID filter, item IH_ID filter, item
        // CY_BID filter, then the IH_ID filter of the 'unlink' branch. With 3 bids and 2 ids, the
        // positions are 1–3, 4–5, 6–8 and 9–10.
        for (v in listItemCyBid) {
            if (v == null) query.bindNull(index) else query.bindString(index, v)
            index++
        }
        for (v in listHeadIhId) {
            if (v == null) query.bindNull(index) else query.bindString(index, v)
            index++
        }
        for (v in listItemCyBid) {
            if (v == null) query.bindNull(index) else query.bindString(index, v)
            index++
        }
        for (v in listHeadIhId) {
            if (v == null) query.bindNull(index) else query.bindString(index, v)
            index++
        }
        // Passing false means Room runs the callable without opening a transaction around it. The
        // returned list is then changed in place by the color loops below.
        val result = CoroutinesRoom.execute(itemDao.database, false, InvoiceItemListCall(itemDao, query))

        /** 設定清單的底色，若清單內只有 1 筆，則加亮顏色 */

        /** [核心目的] 加入發票號碼對應至第幾張，方便協助核對是否正確 */
        val listHeadTag = result.filter { it.layout == "H" && it.cyBid != "unlink" }
        // The distinct EX_DATE values of the 'H' rows, in result order, become the color indexes.
        // 'unlink' head rows are left out, so they take no color slot.
        val listHeadId = listHeadTag.map { it.exDate }.distinct()
        // The account numbers are collected the same way, to drive the second color.
        val listHeadNo = listHeadTag.map { it.acNo }.distinct()

        /** 依照對應編號給予顏色 */
        result.forEach {
            // If listHeadId is [d1, d2, d3], a row dated d3 gets paletteColor(2), and an eleventh
            // distinct date wraps to 0. A row whose exDate is not in the list gets indexOf −1.
            // Kotlin's −1 % 10 is −1, so that row gets the same color as the single-date case.
            it.exDateColor = if (listHeadId.size == 1) FormatUtils.paletteColor(-1) else FormatUtils.paletteColor(listHeadId.indexOf(it.exDate) % 10)
        }

        /** [附加效果] 加入消費商品第幾項，方便協助核對是否重複 */
        result.forEach {
            // The same rule applies to acNo. A null acNo matches a null entry in listHeadNo if one
            // exists, and otherwise gets −1.
            it.acNoColor = if (listHeadNo.size == 1) FormatUtils.paletteColor(-1) else FormatUtils.paletteColor(listHeadNo.indexOf(it.acNo) % 10)
        }

        // The colored list becomes the value of withContext and is handed to the adapter on the
        // caller's context.
        result
    }

    /** 更新清單內容 */
    siiAdapter.t(listItem)
    // The empty view is swapped only after the data arrives. An empty result then shows
    // siiEmptyView rather than the wait view.
    siiAdapter.setEmptyView(siiEmptyView)

    /** 設定消費總額 */
    refreshSummary()

    /** 設定買家編號 */
    val sihItems = sihAdapter.data
    // Only the first head's buyer id is checked.
    val sihFirst = sihItems.firstOrNull()
    val buyerId = sihFirst?.boUuid
    // The label is shown only for a non-null buyer different from App.userId. Nothing here hides
    // it otherwise.
    if (buyerId != null && !buyerId.equals(App.userId)) {
        binding.appSummarizeLayout.stBoUuid.text = buyerId
        binding.appSummarizeLayout.stBoUuid.visibility = View.VISIBLE
    }

    /** 重新配置記帳使用到的參數 */
    val items = siiAdapter.data
    // Rows with an account number are rows carrying an expense's EX_FROM. 'unlink' rows have null
    // there, so they never qualify.
    val listAcNo = items.filter { !it.acNo.isNullOrEmpty() }
    // This is the latest positive invoice date across all rows, or 0 when no row has one.
    val latestExDate = items.filter { it.ihDate > 0 }.map { it.ihDate }.maxOrNull() ?: 0

    /** * 將資料「點」回來！*/
    if (listAcNo.isNotEmpty()) {
        // The first qualifying row in the adapter's data supplies both the account number and the
        // category code.
        val filterAcNo = listAcNo.first().acNo
        val filterAcType = listAcNo.first().ctCode
        /** 優先使用傳入的買單日期 */
        val ihDate = if (argDate > 0) argDate else {
            // For example, with argDate 0 and account-row dates 5 and 7, the result is 7. With no
            // positive dates, it falls back to latestExDate.
            listAcNo.filter { it.exDate > 0 }.map { it.exDate }.maxOrNull() ?: latestExDate
        }

        /** 若有選擇支出,將代入最後選擇的資料 */
        val intent = Intent(this, ScanInvoiceActivity::class.java)
        // These extras travel back through setResult for the caller to read under the same keys.
        intent.putExtra("arAcNo", filterAcNo)
        intent.putExtra("arDate", ihDate)
        intent.putExtra("arCode", filterAcType)
        intent.putExtra("arIhDate", latestExDate)
        intent.putExtra("arKeType", "KEX")
        // The first account row's CY_BID is passed along as arVisibleId.
        intent.putExtra("arVisibleId", listAcNo.map { it.cyBid }.first())
        // setResult only stores the Intent. It reaches the caller once the activity finishes.
        setResult(Activity.RESULT_OK, intent)
    } else {
        /** 若無記帳資料，紀錄發票最晚日期 */
        val intent = Intent(this, ScanInvoiceActivity::class.java)
        // When no row has an account, only the latest invoice date is returned, still with
        // RESULT_OK.
        intent.putExtra("arIhDate", latestExDate)
        setResult(Activity.RESULT_OK, intent)
    }
}
