package sqldriver

/** A connection to a SQLite database (androidx.sqlite's driver API), under the name its callers use. */
typealias SqlConnection = androidx.sqlite.SQLiteConnection
