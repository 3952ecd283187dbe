package io.jalnevik.moneyio.data.database.value

/** A row of the report dashboard's totals per record type (ReportDao.getKeepOverview): a RateRecord. */
typealias ReportOverviewVo = app.account.model.RateRecord
