package sqlutil

import sqlite.Connection

/** Runs one SQL statement on a connection. */
object SqlExecutor {
    @JvmStatic
    fun execSql(connection: Connection, sql: String) {
        connection.execSQL(sql)
    }
}
