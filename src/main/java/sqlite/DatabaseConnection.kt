package sqlite

/** A connection to a SQLite database: prepares statements. */
interface DatabaseConnection {
    fun prepare(sql: String): Statement

    /** A prepared statement, stepped through and then closed. */
    interface Statement : AutoCloseable {
        fun step(): Boolean
    }
}
