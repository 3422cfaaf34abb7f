package sqlite

/** Opens database connections by file name (":memory:" for an in-memory database). */
interface ConnectionFactory {
    fun open(fileName: String): Connection
}
