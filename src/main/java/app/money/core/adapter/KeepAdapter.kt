package app.money.core.adapter

/** The report dashboard's list of the period's totals per record type: the SummaryRowAdapter. */
typealias KeepAdapter = app.ui.adapter.SummaryRowAdapter
