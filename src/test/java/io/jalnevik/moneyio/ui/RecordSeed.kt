package io.jalnevik.moneyio.ui

import app.format.Formatting
import io.jalnevik.moneyio.base.App

/** Records written as the editors save them (one-off "CO": CY_BID is the record's id), for the record-list tests. */
object RecordSeed {
    fun sql(s: String) = HomeTestSupport.io { HomeTestSupport.db().openHelper.writableDatabase.execSQL(s) }

    fun strings(q: String): List<String> = HomeTestSupport.io {
        HomeTestSupport.db().openHelper.readableDatabase.query(q)
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
    }

    fun account(): String = strings("SELECT AC_NO FROM TB_ACCOUNT WHERE AC_TYPE = 'AC' ORDER BY AC_ID LIMIT 1").first()

    fun expense(id: String, memo: String, amount: Double = 10.0, code: String = "sys20207", date: Int = Formatting.today()) = sql(
        "INSERT INTO TB_EXPENSES (EX_ID, EX_DATE, EX_TIME, EX_CODE1, EX_CODE2, EX_MEMO, EX_FROM, EX_AMOUNT, CY_BID, CY_TYPE, " +
            "CY_DAY, CY_NUMBER, CY_SEQ, CY_START, EX_AUTHOR, EX_CREATE) VALUES ('$id', $date, 0, '$code', '$code', '$memo', " +
            "'${account()}', $amount, '$id', 'CO', 0, 1, 1, 0, '${App.userId}', 0)"
    )

    fun income(id: String, memo: String, amount: Double = 5.0, code: String = "sys20206", date: Int = Formatting.today()) = sql(
        "INSERT INTO TB_INCOME (IN_ID, IN_DATE, IN_CODE1, IN_CODE2, IN_MEMO, IN_TO, IN_AMOUNT, CY_BID, CY_TYPE, " +
            "CY_DAY, CY_NUMBER, CY_SEQ, CY_START, IN_AUTHOR, IN_CREATE) VALUES ('$id', $date, '$code', '$code', '$memo', " +
            "'${account()}', $amount, '$id', 'CO', 0, 1, 1, 0, '${App.userId}', 0)"
    )
}
