package sqlite

/** An open database connection that runs SQL statements. */
interface Connection {
    fun execSQL(sql: String)
}
