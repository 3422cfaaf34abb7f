package app.reports

/** The core's report batch handler, as its retry log line names it (type only). */
class ReportsHandler
