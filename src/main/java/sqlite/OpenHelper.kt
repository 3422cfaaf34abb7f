package sqlite

import android.database.sqlite.SQLiteDatabase

/** Opens one database file and hands out its connection. */
interface OpenHelper {
    val databaseName: String?

    val writableDatabase: SQLiteDatabase

    val readableDatabase: SQLiteDatabase

    fun close()
}
