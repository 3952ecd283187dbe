/*
 * Fills the invoice content screen from three IO-thread loads, each awaited in turn: invoice heads
 * by a comma-separated id list, the invoice's items, then the items they link to. Head fields go
 * into the binding's text fields. The head's owner and the items' category links and types then
 * decide which of the edit, remove, split and sync controls show.
 */
package app.ui.handlers

import android.view.View
import androidx.room.CoroutinesRoom
import app.db.query.InvoiceDao
import app.db.query.ItemListQuery
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.InvoiceContentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InvoiceContentAttachCoroutine(private val activity: InvoiceContentActivity) {
    suspend fun attachAsyncDataToView() {
        val invoiceHeads = withContext(Dispatchers.IO) {
            val queries = activity.queries
            // A value such as "12,15" gives two ids, and a single id gives one.
            val linkedInvoiceIds = activity.invoiceId.toString().split(",")
            queries.findInvoiceHeadsByIds(linkedInvoiceIds)
        }

        // Only the first head fills the fields, and any further heads are not shown.
        invoiceHeads.take(1).forEach { ih ->
            activity.binding.ihMonth.setText(Formatting.quarterLabel(ih.month))
            activity.binding.ihNo.setText(Formatting.formatMonthSeparator(ih.invoiceNo,true))
            activity.binding.ihDate.setText(Formatting.globalYearMonthDay(ih.invoiceDate))
            // Time is stored as digits without separators, so 93015 pads to "093015" and shows as
            // "09:30:15".
            activity.binding.ihTime.setText(ih.invoiceTime.toString().padStart(6, '0').run {
                "${substring(0,2)}:${substring(2,4)}:${substring(4,6)}"
            })
            activity.binding.ihAmount.setText(Formatting.formatDecimal(ih.amount, "#,##0.##"))
            activity.binding.ihRandom.setText(ih.randomNumber)
            activity.binding.ihRetailId.setText(ih.retailId)
            activity.binding.ihRetailName.setText(ih.retailName)
            activity.binding.ihRetailAddress.setText(ih.retailAddress)
        }

        // Null when no head was found.
        val ownerId = invoiceHeads.firstOrNull()?.boUuid

        // Applies when the head belongs to another user: it shows the owner id and hides editing.
        // With no head, ownerId is null, and this runs unless App.userId is null too.
        if (ownerId != App.userId) {
            activity.binding.appSummarizeLayout.stBoUuid.setText(ownerId)
            activity.binding.appSummarizeLayout.stBoUuid.visibility = View.VISIBLE
            activity.binding.ihEdit.visibility = View.GONE
            activity.binding.ihRemove.visibility = View.GONE
            activity.binding.ihSplit.visibility = View.GONE
        }
        val invoiceItems = withContext(Dispatchers.IO) {
            val queries = activity.queries
            val invoiceId = activity.invoiceId
            val daoImpl = queries as InvoiceDao
            // Items of this invoice head; unlinked items fall back to placeholder category values
            val query = y1.s.r.f("  SELECT I.II_ID,          I.IH_ID,          I.II_NAME,          I.II_SALE_AMOUNT,          I.II_SALE_QTY,          I.II_REAL_AMOUNT,          I.II_TYPE,          I.CY_BID,          IFNULL(I.CT_CODE1, 'unlink') CT_NODE,          IFNULL(I.CT_CODE2, 'unlink') CT_CODE,          IFNULL(C.CT_VALUE, 'unlink') CT_VALUE,          IFNULL(C.CT_ICON, 'vic_c9084') CT_ICON,          IFNULL(C.CT_COLOR, '#808080') CT_COLOR     FROM TB_INVOICE_ITEM I          LEFT JOIN TB_CATEGORY_TIER C ON I.CT_CODE2 = C.CT_CODE    WHERE I.IH_ID = ? ORDER BY I.II_ID", 1)
            if (invoiceId == null) {
                query.n(1)
            } else {
                query.o(1, invoiceId)
            }
            // Runs the Room query on the DAO's database, and the false argument means it runs
            // outside a transaction.
            CoroutinesRoom.execute(daoImpl.database, false, ItemListQuery(daoImpl, query))
        }
        activity.adapter.t(invoiceItems)

        val destinations = withContext(Dispatchers.IO) {
            val queries = activity.queries
            // Duplicate link ids are removed before the lookup.
            val ids = invoiceItems.map { it.linkId }.distinct()
            queries.findLinkedInvoiceItems(ids)
        }
        val hasUnlink = invoiceItems.any { it.categoryNode == "unlink" }
        // True only when every item is unlinked: ["unlink","unlink"] joins to "unlink" and
        // ["unlink","A"] to "unlinkA". No items gives "" and so false.
        val hasUnlinkAll = invoiceItems.map { it.categoryNode }.distinct().joinToString("") == "unlink"
        // Number of distinct heads the items are linked to.
        // The record's note head (its items typed N and F, as the migration's clean-up tells them) is no invoice.
        val count = destinations.filter { it.code != "N" && it.code != "F" }.map { it.invoiceHeadId }.distinct().size

        // For the owner, all items unlinked allows remove and split, and a single item allows edit
        // only. Otherwise split shows, and edit shows only when no item is unlinked and the items
        // reach at most one head.
        if (ownerId == App.userId) {
            if (hasUnlinkAll) {
                activity.binding.appSummarizeLayout.stBoUuid.visibility = View.GONE
                activity.binding.ihEdit.visibility = View.GONE
                activity.binding.ihRemove.visibility = View.VISIBLE
                activity.binding.ihSplit.visibility = View.VISIBLE
            } else if (invoiceItems.size == 1) {
                activity.binding.appSummarizeLayout.stBoUuid.visibility = View.GONE
                activity.binding.ihEdit.visibility = View.VISIBLE
                activity.binding.ihRemove.visibility = View.GONE
                activity.binding.ihSplit.visibility = View.GONE
            } else {
                if (count in 0..1 && !hasUnlink) {
                    activity.binding.appSummarizeLayout.stBoUuid.visibility = View.GONE
                    activity.binding.ihEdit.visibility = View.VISIBLE
                    activity.binding.ihRemove.visibility = View.GONE
                } else {
                    activity.binding.appSummarizeLayout.stBoUuid.visibility = View.GONE
                    activity.binding.ihEdit.visibility = View.GONE
                    activity.binding.ihRemove.visibility = View.GONE
                }
                activity.binding.ihSplit.visibility = View.VISIBLE
            }
        }
        // ihMonth is empty when no head filled it, or when its label was empty, and then the
        // empty-name text and the head sync control show.
        if (activity.binding.ihMonth.text.isNullOrEmpty()) {
            activity.binding.ihMonth.setText(activity.getString(R.string.s_retail_name_empty))
            activity.binding.ihSync.visibility = View.VISIBLE
        } else {
            activity.binding.ihSync.visibility = View.GONE
            // The item sync control shows only for a lone item of type Q.
            if (invoiceItems.size == 1 && invoiceItems.first().itemType == "Q") {
                activity.binding.iiSync.visibility = View.VISIBLE
            } else {
                activity.binding.iiSync.visibility = View.GONE
            }
        }
    }
}
