// Stands in for room's statement helper of its newer versions (the served room-runtime 2.6.1 has
// only the Cursor form): the position of a named result column of a prepared statement.
@file:JvmName("SQLiteStatementUtil")

package androidx.room.util

import androidx.sqlite.SQLiteStatement

/** The index of [name] among the statement's result columns; throws if it has no such column. */
fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int {
    val columns = stmt.getColumnNames()
    val index = columns.indexOf(name).takeIf { it >= 0 } ?: columns.indexOf("`$name`")
    require(index >= 0) { "Column '$name' does not exist. Available columns: $columns" }
    return index
}
