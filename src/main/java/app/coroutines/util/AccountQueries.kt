package app.coroutines.util

import app.account.model.Settings
import app.db.query.AccountDao
import app.format.Formatting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * AccountActivity's account rows: the accounts of [types] in their order (AC_SORT), each with its
 * balance from [rangeStart] through [untilDate] (opening amount, incomes, expenses, transfers in and
 * out with their fees). Credit cards (ACC) also get their statement cycle around [untilDate]: the
 * next statement and payment dates, and the expenses and payments since the last statement.
 */
suspend fun AccountDao.queryAccounts(rangeStart: Int, untilDate: Int, types: List<String>): List<Settings> =
    withContext(Dispatchers.IO) {
        val marks = types.indices.joinToString(",") { "?${it + 3}" }
        val args = arrayOf<Any?>(rangeStart, untilDate, *types.toTypedArray())
        val rows = ArrayList<Settings>()
        database.query(
            "SELECT A.AC_NO, A.AC_ALIAS, A.AC_TYPE, A.AC_FOREIGN, A.AC_AMOUNT, A.AC_STATEMENT, A.AC_PAYMENT,"
                    + "       A.AC_SORT, A.AC_AUTHOR, A.AC_LOAN_AMOUNT, A.AC_LOAN_TERM, A.AC_LOAN_RATE, A.AC_LOAN_TYPE,"
                    + "       A.AC_AMOUNT"
                    + "       + IFNULL((SELECT SUM(I.IN_AMOUNT) FROM TB_INCOME I WHERE I.IN_TO = A.AC_NO AND I.IN_DATE BETWEEN ?1 AND ?2), 0.0)"
                    + "       - IFNULL((SELECT SUM(E.EX_AMOUNT) FROM TB_EXPENSES E WHERE E.EX_FROM = A.AC_NO AND E.EX_DATE BETWEEN ?1 AND ?2), 0.0)"
                    + "       + IFNULL((SELECT SUM(T.TR_FOREIGN) FROM TB_TRANSFER T WHERE T.TR_TO = A.AC_NO AND T.TR_DATE BETWEEN ?1 AND ?2), 0.0)"
                    + "       - IFNULL((SELECT SUM(T.TR_AMOUNT + T.TR_FEE) FROM TB_TRANSFER T WHERE T.TR_FROM = A.AC_NO AND T.TR_DATE BETWEEN ?1 AND ?2), 0.0) AC_BALANCE"
                    + "  FROM TB_ACCOUNT A"
                    + " WHERE A.AC_TYPE IN ($marks)"
                    + " ORDER BY A.AC_SORT, A.AC_ID", args
        ).use { c ->
            while (c.moveToNext()) rows.add(Settings().apply {
                accountId = c.getString(0)
                alias = c.getString(1)
                type = c.getString(2)
                foreignName = c.getString(3)
                amount = c.getDouble(4)
                statementIndex = maxOf(c.getInt(5) - 1, 0)
                paymentIndex = maxOf(c.getInt(6) - 1, 0)
                sortOrder = c.getInt(7)
                author = c.getString(8)
                loanAmount = c.getDouble(9)
                loanTermMonths = c.getInt(10)
                loanRate = c.getDouble(11)
                loanType = c.getString(12)
                balance = c.getDouble(13)
            })
        }
        for (card in rows.filter { it.type == "ACC" }) {
            // The last statement on or before untilDate, the next one a month later, its payment after it.
            val thisMonth = Formatting.addDays(untilDate / 100 * 100 + 1, card.statementIndex)
            val lastClose = if (thisMonth <= untilDate) thisMonth else Formatting.addMonths(thisMonth, -1)
            card.closeDate = Formatting.addMonths(lastClose, 1)
            val payment = Formatting.addDays(card.closeDate / 100 * 100 + 1, card.paymentIndex)
            card.dueDate = if (payment <= card.closeDate) Formatting.addMonths(payment, 1) else payment
            database.query(
                "SELECT IFNULL((SELECT SUM(EX_AMOUNT) FROM TB_EXPENSES WHERE EX_FROM = ?1 AND EX_DATE > ?2 AND EX_DATE <= ?3), 0.0),"
                        + "       IFNULL((SELECT SUM(TR_FOREIGN) FROM TB_TRANSFER WHERE TR_TO = ?1 AND TR_DATE > ?2 AND TR_DATE <= ?3), 0.0)",
                arrayOf<Any?>(card.accountId, lastClose, untilDate)
            ).use { c ->
                c.moveToFirst()
                card.cumExpenses = c.getDouble(0)
                card.cumPayment = c.getDouble(1)
            }
        }
        rows
    }
