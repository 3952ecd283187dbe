package io.jalnevik.moneyio.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.format.Formatting
import io.jalnevik.moneyio.base.App

/** Records written as the editors save them (one-off "CO": CY_BID is the record's id), for the record-list tests. */
object RecordSeed {
    /** Waits for App's values (the period the screens open with); a loaded machine takes longer than the launcher waits. */
    fun appReady() {
        androidx.test.core.app.ApplicationProvider.getApplicationContext<App>()
        val deadline = System.currentTimeMillis() + 60_000
        while (App.sortEndDate == 20991231 && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    fun sql(s: String) = HomeTestSupport.io { HomeTestSupport.db().openHelper.writableDatabase.execSQL(s) }

    fun strings(q: String): List<String> = HomeTestSupport.io {
        HomeTestSupport.db().openHelper.readableDatabase.query(q)
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
    }

    fun account(): String = strings("SELECT AC_NO FROM TB_ACCOUNT WHERE AC_TYPE = 'AC' ORDER BY AC_ID LIMIT 1").first()

    /** A second account, "Bank" (bank1), in the cash account's currency. */
    fun bank(): String {
        sql("INSERT INTO TB_ACCOUNT (AC_ALIAS, AC_TYPE, AC_NO, AC_AMOUNT, AC_STATE, AC_STATEMENT, AC_PAYMENT, AC_SORT, " +
            "AC_USAGE, AC_CREATE, AC_FOREIGN) SELECT 'Bank', 'AB', 'bank1', 0.0, 'Y', 1, 1, 2, 0, 0, AC_FOREIGN FROM TB_ACCOUNT WHERE AC_NO = '${account()}'")
        return "bank1"
    }

    fun expense(id: String, memo: String, amount: Double = 10.0, code: String = "sys20207", date: Int = Formatting.today(),
                node: String = code, account: String = account()) = sql(
        "INSERT INTO TB_EXPENSES (EX_ID, EX_DATE, EX_TIME, EX_CODE1, EX_CODE2, EX_MEMO, EX_FROM, EX_AMOUNT, CY_BID, CY_TYPE, " +
            "CY_DAY, CY_NUMBER, CY_SEQ, CY_START, EX_AUTHOR, EX_CREATE) VALUES ('$id', $date, 0, '$node', '$code', '$memo', " +
            "'$account', $amount, '$id', 'CO', 0, 1, 1, 0, '${App.userId}', 0)"
    )

    fun income(id: String, memo: String, amount: Double = 5.0, code: String = "sys20206", date: Int = Formatting.today(),
               node: String = code, account: String = account()) = sql(
        "INSERT INTO TB_INCOME (IN_ID, IN_DATE, IN_CODE1, IN_CODE2, IN_MEMO, IN_TO, IN_AMOUNT, CY_BID, CY_TYPE, " +
            "CY_DAY, CY_NUMBER, CY_SEQ, CY_START, IN_AUTHOR, IN_CREATE) VALUES ('$id', $date, '$node', '$code', '$memo', " +
            "'$account', $amount, '$id', 'CO', 0, 1, 1, 0, '${App.userId}', 0)"
    )

    /** An invoice [head] of today with one item booked into the record whose CY_BID is [bid]. */
    fun invoice(head: String, bid: String) {
        sql("INSERT INTO TB_INVOICE_HEAD (IH_ID, IH_DATE, IH_TIME, IH_AMOUNT, II_TRIAL_AMOUNT, IH_SCAN, IH_CREATE) " +
            "VALUES ('$head', ${Formatting.today()}, 0, 10.0, 0.0, 0, 0)")
        sql("INSERT INTO TB_INVOICE_ITEM (IH_ID, II_SEQ, II_NAME, II_SALE_AMOUNT, II_SALE_QTY, II_REAL_AMOUNT, II_TYPE, CY_BID, II_CREATE) " +
            "VALUES ('$head', 1, 'rice', 10.0, 1.0, 10.0, 'M', '$bid', 0)")
    }

    /** The row view at the position [position] gives once the list's data holds it (lists load off the main thread). */
    fun row(list: RecyclerView, position: () -> Int): View {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            HomeTestSupport.idle(50)
            list.measure(0, 0); list.layout(0, 0, 4000, 4000)
            val at = position()
            val holder = if (at >= 0) list.findViewHolderForAdapterPosition(at) else null
            if (holder != null) return holder.itemView
            if (System.currentTimeMillis() > deadline) throw AssertionError("no row at $at")
        }
    }
}
