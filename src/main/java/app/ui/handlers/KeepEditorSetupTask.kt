/*
 * Sets up the data for the keep editor screen and returns the keep row it should show. For create,
 * merge and split targets with no existing invoice, it first inserts a new invoice head and its
 * base items and collects their generated ids. Any other target is treated as a record id and read
 * through a raw SQL query. Create, merge and split targets then return either the activity's
 * current keep or a fallback row, with the new item ids and an invoice count attached.
 */
package app.ui.handlers

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.account.model.KeepEditorVo
import app.db.dao.InvoiceHeadDao
import app.db.dao.InvoiceItemDao
import app.db.model.Meter
import app.db.model.Ticket
import app.db.query.InvoiceDao
import app.db.query.KeepRowsCallable
import app.db.query.LedgerQueryDao
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.KeepEditorActivity
import java.util.Calendar
import java.util.Locale

/**
 * Loads the keep header row and, for tasks that need new cycle items, creates the base invoice nodes first.
 */
class KeepEditorSetupTask(private val activity: KeepEditorActivity) {
    suspend operator fun invoke(): KeepEditorVo {
        // Null when there is no original keep; an empty string is treated like null by the check
        // below.
        val existingInvoice = if (activity.originalKeep != null) activity.originalKeep!!.invoiceId else null
        val itemIds = mutableListOf<Long>()

        // A new, merged or split keep without an invoice gets a fresh invoice head and its base items
        if (listOf("create_keep", "merge_keep", "split_keep").contains(activity.target) && (existingInvoice == null || existingInvoice.isEmpty())) {
            // The `!!` throws if no user id is set; the same id links the head and every item
            // inserted below.
            val cycleId = Formatting.buildId(App.userId!!, "n")
            val ticket = Ticket().apply {
                this.id = cycleId
                this.date = Formatting.today()
                this.retailName = activity.getString(R.string.s_note)
                this.split = "NB"
                this.created = Calendar.getInstance(Locale.getDefault()).timeInMillis
                this.localRate = 1.0
            }
            activity.invoiceHeadDao.insert(ticket)

            val diffMeter = Meter().apply {
                this.reference = cycleId
                this.count = 999
                this.name = "fixAmountDiff"
                this.zone = "%"
                this.code = "F"
                this.limit = 1.0
            }
            // The id returned by each insert is collected so it can be attached to the returned
            // keep as a comma-joined list.
            itemIds.add(activity.invoiceItemDao.insertItem(diffMeter))

            // Only a new keep gets one item per stored name; merge and split keeps get the single
            // item above.
            if (activity.target == "create_keep" && !activity.currentKeep().itemNames.isNullOrEmpty()) {
                // Names are split on "^_^" and numbered from 1, so "a^_^b" inserts item a with
                // count 1 and item b with count 2.
                for ((index, parentId) in activity.currentKeep().itemNames.toString().split("^_^").withIndex()) {
                    val parentItem = Meter().apply {
                        this.reference = cycleId
                        this.count = index + 1
                        this.name = parentId
                        this.zone = "%"
                        this.code = "N"
                        this.limit = 1.0
                    }
                    itemIds.add(activity.invoiceItemDao.insertItem(parentItem))
                }
            }
            println("eyd.....................${itemIds.joinToString(",")}")
        }

        // Every target outside the three above is used directly as the id to look up.
        if (!listOf("create_keep", "merge_keep", "split_keep").contains(activity.target)) {
            val dao = activity.ledgerDao
            val target = activity.target
            // The target is looked up both as an expense id and as an income id
            val query = RoomSQLiteQuery.acquire(
                "WITH     TT_KEEP     AS         (SELECT E.EX_ID,                 E.EX_DATE,                 E.EX_TIME,                 E.EX_FROM,                 'KEX' EX_TYPE,                 E.EX_AMOUNT,                 (SELECT SUM(EX_AMOUNT)                    FROM TB_EXPENSES                   WHERE CY_BID = E.CY_BID) EX_REAL_AMOUNT,                 E.EX_LOCAL_RATE,                 E.EX_CODE1,                 E.EX_CODE2,                 E.EX_MEMO,                 E.CY_BID,                 E.CY_TYPE,                 E.CY_DAY,                 E.CY_NUMBER,                 E.CY_SEQ,                 E.CY_START,                 E.EX_AUTHOR            FROM TB_EXPENSES E           WHERE EX_ID = ?          UNION ALL          SELECT I.IN_ID,                 I.IN_DATE,                 235959 IN_TIME,                 I.IN_TO,                 'KIN' IN_TYPE,                 I.IN_AMOUNT,                 (SELECT SUM(IN_AMOUNT)                    FROM TB_INCOME                   WHERE CY_BID = I.CY_BID) IN_REAL_AMOUNT,                 I.IN_LOCAL_RATE,                 I.IN_CODE1,                 I.IN_CODE2,                 I.IN_MEMO,                 I.CY_BID,                 I.CY_TYPE,                 I.CY_DAY,                 I.CY_NUMBER,                 I.CY_SEQ,                 I.CY_START,                 I.IN_AUTHOR            FROM TB_INCOME I           WHERE IN_ID = ?) SELECT K.EX_ID KE_ID,        K.EX_DATE KE_DATE,        K.EX_TIME KE_TIME,        K.EX_FROM AC_NO,        A.AC_ALIAS AC_ALIAS,        K.EX_TYPE KE_TYPE,        A.AC_FOREIGN AC_CURRENCY,        CASE WHEN SUBSTR(K.CY_TYPE, 1, 2) = 'CI' THEN K.EX_REAL_AMOUNT ELSE K.EX_AMOUNT END KE_AMOUNT,        K.EX_LOCAL_RATE KE_LOCAL_RATE,        K.EX_CODE1 KE_NODE,        (SELECT CT_VALUE FROM TB_CATEGORY_TIER WHERE CT_CODE = K.EX_CODE1) KE_NODE_VALUE,        K.EX_CODE2 KE_CODE,        T.CT_VALUE KE_VALUE,        K.EX_MEMO KE_MEMO,        T.CT_ICON KE_ICON,        T.CT_COLOR KE_COLOR,        K.CY_BID CY_BID,        K.CY_TYPE CY_TYPE,        K.CY_DAY CY_DAY,        K.CY_NUMBER CY_NUMBER,        K.CY_SEQ CY_SEQ,        K.CY_START CY_START,        K.EX_AUTHOR KE_AUTHOR,        (SELECT COUNT(1)           FROM TB_INVOICE_ITEM          WHERE CY_BID = K.CY_BID            AND II_TYPE IN ('Q', 'C')) KE_INVOICE,        NULL KE_NOTE   FROM TT_KEEP K        LEFT JOIN TB_ACCOUNT A ON K.EX_FROM = A.AC_NO        LEFT JOIN TB_CATEGORY_TIER T ON K.EX_CODE2 = T.CT_CODE",
                2
            )
            // Both placeholders take the same value, once for the expense branch and once for the
            // income branch of the union.
            if (target == null) query.bindNull(1) else query.bindString(1, target)
            if (target == null) query.bindNull(2) else query.bindString(2, target)
            // Runs the query outside a transaction and maps the rows through the callable.
            val rows: List<KeepEditorVo> = CoroutinesRoom.execute(dao.database, false, KeepRowsCallable(dao, query))
            // When the id matches no expense or income, the fallback row is used instead;
            // `first()` throws if that query also returns nothing.
            val result = rows.firstOrNull()
                ?: activity.ledgerDao.queryKeepFallback().first()
            val items = activity.invoiceDao
                .findInvoiceItemsByIds(result.itemCodes.toString().split(","))
            result.itemIds = items.map { it.id }.joinToString(",")
            return result
        }

        // A keep that already has an id is returned as it stands, with the ids of any items just
        // created and an up-to-date invoice count.
        if (!activity.currentKeep().keepId.isNullOrEmpty()) {
            // The check keeps the stored item ids when nothing was inserted, for example when an
            // invoice already existed.
            if (itemIds.isNotEmpty()) {
                activity.currentKeep().itemIds = itemIds.joinToString(",")
            }
            activity.currentKeep().invoiceCount = activity.invoiceDao
                .countInvoiceItemsByIds(activity.currentKeep().invoiceCodes.toString().split(","))
            return activity.currentKeep()
        }

        // With no keep id, the fallback row is used, but its invoice count still comes from the
        // current keep's codes.
        val result = activity.ledgerDao.queryKeepFallback().first()
        result.itemIds = itemIds.joinToString(",")
        result.invoiceCount = activity.invoiceDao
            .countInvoiceItemsByIds(activity.currentKeep().invoiceCodes.toString().split(","))
        return result
    }
}
