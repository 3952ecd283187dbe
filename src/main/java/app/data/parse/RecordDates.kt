package app.data.parse

/** The date helpers under the name the node report's summary calls them: Formatting. */
typealias RecordDates = app.format.Formatting
