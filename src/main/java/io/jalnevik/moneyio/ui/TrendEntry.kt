package io.jalnevik.moneyio.ui

/** A point of a report's trend chart (EntryAxisFormatter): a range's figures, as the summary row's chart has them. */
typealias TrendEntry = app.account.model.BalanceRow
