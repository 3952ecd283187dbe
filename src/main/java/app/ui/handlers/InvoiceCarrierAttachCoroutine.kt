/*
 * Loads the current user's invoice carriers of type 3J0002 on the IO dispatcher and fills the
 * carrier screen from the first one. When a carrier exists, its name and its owner field (passed
 * through Formatting.hexToString) fill the two input fields. The record list then loads on IO
 * between the waiting-view and record calls to the adapter, and the invoice section is made
 * visible. With no carrier, the section is hidden. The query maps cursor columns into Note objects
 * by hand.
 */
package app.ui.handlers

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import io.jalnevik.moneyio.base.App
import app.db.dao.InvoiceCarrierDaoImpl
import app.db.model.Note
import io.jalnevik.moneyio.ui.InvoiceCarrierActivity
import app.format.Formatting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 執行發票載具綁定背景處理流程，負責取出綁定的發票載體從資料庫並刷新介面。
 */
class InvoiceCarrierAttachCoroutine(private val activity: InvoiceCarrierActivity) {

    /**
     * 執行綁定發票載體查詢與介面渲染。
     */
    suspend fun invokeSuspend() {
        // The blocking Room query must stay off the main thread, so it runs in withContext(IO);
        // the view updates below run after it returns.
        val notes: List<Note> = withContext(Dispatchers.IO) {
            this@InvoiceCarrierAttachCoroutine.queryInvoiceCarriers()
        }
        val visibility: Int = if (notes.isEmpty()) {
            GONE
        } else {
            // Only the first row is used, even when several carriers match.
            val note: Note = notes[0]
            activity.binding.icNode.setText(note.name)
            activity.binding.icPassword.setText(Formatting.hexToString(note.owner))
            // The waiting view is handed to the adapter before the records load on IO, and the
            // loaded records are passed with t afterwards.
            activity.icAdapter.s(activity.icWaitView)
            val records = withContext(Dispatchers.IO) {
                InvoiceCarrierCoroutine2(activity).run()
            }
            activity.icAdapter.t(records)
            VISIBLE
        }
        activity.binding.icInvoice.visibility = visibility
        // The empty view is passed in both branches, after any records have been set.
        activity.icAdapter.s(activity.icEmptyView)
    }

    /**
     * 從 Room 資料庫中查詢關聯載具清單。
     */
    private fun queryInvoiceCarriers(): List<Note> {
        val daoImpl = activity.invoiceCarrierDao
        // LIKE with a bound argument treats any % or _ in the user id as wildcards. A null user id
        // binds NULL, and LIKE NULL matches no row, so the list comes back empty.
        val query = RoomSQLiteQuery.acquire("SELECT *   FROM TB_INVOICE_CARRIER  WHERE IC_TYPE = '3J0002'    AND IC_AUTHOR LIKE ?", 1)
        val userId = App.userId
        if (userId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, userId)
        }

        // Refuses to run this blocking query inside a suspending transaction, as Room's generated
        // DAO code does.
        daoImpl.__db.assertNotSuspendingTransaction()
        // Runs the query with no cursor copy and no cancellation signal.
        val cursor = query(daoImpl.__db, query, false, null)
        try {
            // Column indices are resolved once by name, and a missing column throws before any row
            // is read.
            val guidIndex = getColumnIndexOrThrow(cursor, "IC_ID")
            val valueIndex = getColumnIndexOrThrow(cursor, "IC_NODE")
            val codeIndex = getColumnIndexOrThrow(cursor, "IC_TYPE")
            val serialIndex = getColumnIndexOrThrow(cursor, "IC_CODE")
            val reviseIndex = getColumnIndexOrThrow(cursor, "IC_VALUE")
            val targetIndex = getColumnIndexOrThrow(cursor, "IC_HASH")
            val bankIndex = getColumnIndexOrThrow(cursor, "IC_API")
            val registerIndex = getColumnIndexOrThrow(cursor, "IC_AUTHOR")
            val checkIndex = getColumnIndexOrThrow(cursor, "IC_CREATE")
            val branchIndex = getColumnIndexOrThrow(cursor, "IC_LINK")
            val dataIndex = getColumnIndexOrThrow(cursor, "AC_NO")
            val resultList = ArrayList<Note>(cursor.count)
            while (cursor.moveToNext()) {
                val python = Note()
                // Fields take columns by position, not by matching names: IC_ID goes to rank,
                // IC_HASH to owner and AC_NO to status.
                python.rank = cursor.getInt(guidIndex)
                python.name = cursor.getString(valueIndex)
                python.code = cursor.getString(codeIndex)
                python.kind = cursor.getString(serialIndex)
                python.note = cursor.getString(reviseIndex)
                python.owner = cursor.getString(targetIndex)
                python.label = cursor.getString(bankIndex)
                python.region = cursor.getString(registerIndex)
                python.createdAt = cursor.getLong(checkIndex)
                python.zone = cursor.getString(branchIndex)
                python.status = cursor.getString(dataIndex)
                resultList.add(python)
            }
            return resultList
        } finally {
            // The cursor is closed and the query released back to Room even when a column lookup
            // throws.
            cursor.close()
            query.release()
        }
    }
}
