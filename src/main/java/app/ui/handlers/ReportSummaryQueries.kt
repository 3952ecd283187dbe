package app.ui.handlers

import app.account.model.AccountRow
import app.account.model.BalanceRow
import app.db.query.AccountDao
import app.db.query.ReportDao

/*
 * The report screens' summary loaders in this package call the account and report queries under
 * these names: the period (its first and last day), the accounts, the currency.
 */

/** The period's figures per range of all accounts in the currency [accountNo] (ReportDao.queryReport). */
suspend fun ReportDao.loadInvoiceTotals(startDate: Int, endDate: Int, type: String, period: String?, accountNo: String): List<BalanceRow> =
    queryReport(startDate, endDate, type, period, accountNo)

/** The period's figures per range of the given accounts (ReportDao.loadInvoiceReport). */
suspend fun ReportDao.loadInvoices(
    startDate: Int, endDate: Int, accountNos: List<String>, type: String, period: String?, currencyCode: String,
): List<BalanceRow> = loadInvoiceReport(startDate, endDate, accountNos, type, period, currencyCode)

/** The totals of the given accounts whatever their currency. */
suspend fun AccountDao.loadAccountBalances(startDate: Int, endDate: Int, accountNos: List<String>): List<AccountRow> =
    loadAccountTotals(startDate, endDate, accountNos, "%")

/** The period's figures per range of all accounts in the currency [filterCode] (ReportDao.queryReport). */
suspend fun ReportDao.loadReportTotals(startDate: Int, endDate: Int, type: String, period: String?, filterCode: String): List<BalanceRow> =
    queryReport(startDate, endDate, type, period, filterCode)

/** The period's figures per range of the given accounts (ReportDao.loadInvoiceReport). */
suspend fun ReportDao.fetchInvoices(
    startDate: Int, endDate: Int, accountNos: List<String>, type: String, period: String?, keyword: String,
): List<BalanceRow> = loadInvoiceReport(startDate, endDate, accountNos, type, period, keyword)

/** The totals of the given accounts whatever their currency. */
suspend fun AccountDao.loadAccountSummary(startDate: Int, endDate: Int, accountNos: List<String>): List<AccountRow> =
    loadAccountTotals(startDate, endDate, accountNos, "%")

/** The period's figures per range of all accounts in the [currency] (ReportDao.queryReport). */
suspend fun ReportDao.loadCategoryTotals(startDate: Int, endDate: Int, type: String, period: String?, currency: String): List<BalanceRow> =
    queryReport(startDate, endDate, type, period, currency)

/** The period's figures per range of the given accounts (ReportDao.loadInvoiceReport). */
suspend fun ReportDao.findInvoiceItemsByYearMonth(
    startDate: Int, endDate: Int, accountNos: List<String>, type: String, period: String?, filter: String,
): List<BalanceRow> = loadInvoiceReport(startDate, endDate, accountNos, type, period, filter)

/** The totals of the given accounts whatever their currency. */
suspend fun AccountDao.getTransactionInfo(startDate: Int, endDate: Int, accountNos: List<String>): List<AccountRow> =
    loadAccountTotals(startDate, endDate, accountNos, "%")

/** The period's figures per range of all accounts in the [currencyCode] (ReportDao.queryReport). */
suspend fun ReportDao.loadReportDetail(startDate: Int, endDate: Int, type: String, period: String?, currencyCode: String): List<BalanceRow> =
    queryReport(startDate, endDate, type, period, currencyCode)

/** The period's figures per range of the given accounts (ReportDao.loadInvoiceReport). */
suspend fun ReportDao.getDetails(
    startDate: Int, endDate: Int, accountNos: List<String>, type: String, period: String?, filter: String,
): List<BalanceRow> = loadInvoiceReport(startDate, endDate, accountNos, type, period, filter)

/** The totals of the given accounts whatever their currency. */
suspend fun AccountDao.getSummary(startDate: Int, endDate: Int, accountNos: List<String>): List<AccountRow> =
    loadAccountTotals(startDate, endDate, accountNos, "%")
