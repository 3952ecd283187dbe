package io.jalnevik.moneyio.ui

/** The rank loaders' selected rows: the account numbers of the filter, as ReportDao takes them. */
typealias AccountReportRow = String
