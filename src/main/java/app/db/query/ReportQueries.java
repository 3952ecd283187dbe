package app.db.query;

import app.account.model.MeasureRecord;
import app.account.model.ReportKeepRankVo;
import app.account.model.TotalsRecord;
import app.db.entity.KeepSummary;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Report queries that ReportDao implements. Each returns Object by the Kotlin suspend convention,
 * so Kotlin callers see suspend functions.
 */
public interface ReportQueries {

    /** "begin,end": the earliest and latest booking dates, as yyyyMMdd numbers. */
    Object getDateRange(Continuation<? super List<String>> continuation);

    Object loadRangeTotals(int dateBegin, int dateEnd, List<String> accountNos, String typeString, String rangeType,
            String nodeStr, String codeStr, String stackType, String foreignStr,
            Continuation<? super List<TotalsRecord>> continuation);

    Object getCategoryRatios(int dataDate1, int dataDate2, String dataType, int lineResult, String dataForeign,
            Continuation<? super List<MeasureRecord>> continuation);

    Object queryKeepSummary(int dateBegin, int dateEnd, String typePattern, String timeRange, String nodePattern,
            String codePattern, String stackBy, String foreignPattern,
            Continuation<? super List<KeepSummary>> continuation);

    Object getTopKeepList(int beginDate, int endDate, String trnTypeFilter, String trnCodeFilter, int trnLimit,
            String accountForeignFilter, Continuation<? super List<ReportKeepRankVo>> continuation);
}
