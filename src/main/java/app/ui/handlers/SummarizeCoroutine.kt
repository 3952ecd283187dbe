/*
 * Fills the summary list with one BatchRecord for the activity's year, month and period type, then
 * starts loads that complete it. invoke shows the record at once and launches reloadSummary in the
 * given scope. Unless the period type is 0, it also launches reportSummary. Each loader reads the
 * adapter's last record, fills its own fields and calls notifyDataSetChanged. The loaders are
 * launched separately, so neither waits for the other.
 */
package app.ui.handlers

import app.account.model.BatchRecord
import app.db.query.AccountDao
import app.format.Formatting
import io.jalnevik.moneyio.ui.KeepCodeHmActivity
import io.jalnevik.moneyio.ui.SummaryHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * <h1>요약 목록 구성</h1>
 *
 * 요약 어댑터에 기본 항목을 넣고 요약 정보와 보고서 요약을 코루틴으로 채웁니다.
 */
class SummarizeCoroutine(
    /**
     * 요약 목록을 표시하는 액티비티
     */
    private val activity: SummaryHost,
) {

    /**
     * 코루틴 호출 연산자
     */
    suspend operator fun invoke(scope: CoroutineScope) {

        val mArrayAdapter = KeepCodeHmActivity.getSummaryAdapter(activity)

        //-- 기본 요약정보 저장객체
        val summarize: ArrayList<BatchRecord> = ArrayList()
        val batchRecord = BatchRecord()

        //-- 연
        batchRecord.year = activity.year

        //-- 월
        batchRecord.month = activity.month

        //-- 기간구분
        batchRecord.periodType = activity.periodType

        //-- 면번호
        batchRecord.page = 0
        summarize.add(batchRecord)

        //-- 목록 갱신
        mArrayAdapter.t(summarize)
        scope.launch {

            //-- 요약 정보 조회
            reloadSummary()
        }

        if (activity.periodType == 0) {

            //-- 기간구분이 0 이면 보고서 요약은 조회하지 않음
            return
        }

        scope.launch {

            //-- 보고서 요약 조회
            reportSummary()
        }
    }

    /**
     * 요약 정보 조회
     */
    private suspend fun reloadSummary() {
        val mArrayAdapter = KeepCodeHmActivity.getSummaryAdapter(activity)
        val mBRec: BatchRecord = mArrayAdapter.data.last()
        val accountDao = KeepCodeHmActivity.getAccountDto(activity) as AccountDao
        // When accountCodes is exactly %, the foreign currency totals query is used. Otherwise the
        // codes are split on commas, so "A1,B2" becomes [A1, B2].
        val mAccounts = if (activity.accountCodes == "%") {
            accountDao.loadForeignCurrencyTotals(
                activity.year,
                activity.month,
                activity.baseCurrency,
            )
        } else {
            accountDao.loadAccountTotals(
                activity.year,
                activity.month,
                activity.accountCodes.split(","),
                activity.baseCurrency,
            )
        }
        // Only the last row of the query result is stored on the record.
        mBRec.setAccounts(mAccounts.last())
        mArrayAdapter.notifyDataSetChanged()
        return
    }

    /**
     * 보고서 요약 조회
     */
    private suspend fun reportSummary() {
        val mArrayAdapter = KeepCodeHmActivity.getSummaryAdapter(activity)
        val mBRec: BatchRecord = mArrayAdapter.data.last()
        // periodLabel is set before the query because both report loads below take it as an
        // argument.
        mBRec.periodLabel = Formatting.periodType(activity.year, activity.month)

        val reportDto = activity.reportDto
        // This branch is the reverse of the one in reloadSummary. A comma list of codes goes to
        // loadInvoiceReport, while % goes to loadInvoiceReportAll, which takes no account list.
        val mReports = if (activity.accountCodes != "%") {
            reportDto.loadInvoiceReport(
                activity.year,
                activity.month,
                activity.accountCodes.split(","),
                "%",
                mBRec.periodLabel,
                activity.baseCurrency,
            )
        } else {
            reportDto.loadInvoiceReportAll(
                activity.year,
                activity.month,
                "%",
                mBRec.periodLabel,
                activity.baseCurrency,
            )
        }
        mBRec.setReport(mReports)
        mArrayAdapter.notifyDataSetChanged()
        return
    }
}
