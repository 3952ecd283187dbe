package io.jalnevik.moneyio.data.database.value

/** A point of the records report's timeline (ReportDao.queryKeepSummary): a KeepSummary row. */
typealias ReportTimelineRangeVo = app.db.entity.KeepSummary
