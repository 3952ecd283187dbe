package io.jalnevik.moneyio.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.format.Formatting
import io.jalnevik.moneyio.base.App

/** Seeds invoices and reads the database for the invoice list tests. */
object InvoiceTestSupport {
    fun sql(s: String) = HomeTestSupport.io { HomeTestSupport.db().openHelper.writableDatabase.execSQL(s) }

    fun strings(q: String): List<String> = HomeTestSupport.io {
        HomeTestSupport.db().openHelper.readableDatabase.query(q)
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
    }

    /** An invoice of [date] with one item of [amount], booked into category [code] (null: unlinked). */
    fun seedInvoice(id: String, date: Int, amount: Double, code: String?) {
        sql("INSERT INTO TB_INVOICE_HEAD (IH_ID, IH_NO, IH_DATE, IH_TIME, IH_AMOUNT, IH_PRIZE, II_TRIAL_AMOUNT, II_SPLIT, IH_SCAN, " +
            "IH_AUTHOR, IH_CREATE) VALUES ('$id', 'AB$id', $date, 0, $amount, 'N', 0.0, 'N', 0, '${App.userId}', 0)")
        sql("INSERT INTO TB_INVOICE_ITEM (IH_ID, II_SEQ, II_NAME, II_SALE_AMOUNT, II_SALE_QTY, II_REAL_AMOUNT, II_TYPE, CY_BID, " +
            "CT_CODE2, II_CREATE) VALUES ('$id', 1, 'item', $amount, 1.0, $amount, 'M', 'b$id', ${code?.let { "'$it'" } ?: "NULL"}, 0)")
    }

    /** Today's invoices h1, whose item is booked into record bh1, and h2, unlinked (the reorganize tests). */
    fun seedBookedAndUnlinkedInvoices() {
        seedInvoice("h1", Formatting.today(), 10.0, "sys20207")
        seedInvoice("h2", Formatting.today(), 20.0, null)
        RecordSeed.appReady()
        RecordSeed.expense("bh1", "lunch", 10.0)
    }

    /** The row of [position] in [list], laid out large enough to hold every row. */
    fun row(list: RecyclerView, position: Int): View {
        HomeTestSupport.idle(100)
        list.measure(0, 0); list.layout(0, 0, 20000, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
