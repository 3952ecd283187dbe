package app.coroutines.util

import app.account.model.AccountRow
import app.account.model.BalanceRow
import app.db.query.AccountDao
import app.db.query.ReportDao

/*
 * The report screens' summary loaders call the account and report queries under these names and
 * parameters: the period (year = its first day, month = its last), the accounts, the currency.
 */

/** The totals of the given accounts whatever their currency. */
suspend fun AccountDao.queryRecords(year: Int, month: Int, accountNos: List<String>): List<AccountRow> =
    loadAccountTotals(year, month, accountNos, "%")

/** The period's figures per range of the given accounts (ReportDao.loadInvoiceReport). */
suspend fun ReportDao.queryInvoices(
    year: Int, month: Int, accountNos: List<String>, type: String, period: String?, accountCode: String,
): List<BalanceRow> = loadInvoiceReport(year, month, accountNos, type, period, accountCode)
