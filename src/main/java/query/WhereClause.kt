package query

/** A query's selection and its arguments ([selection.WhereClause]), under the name these callers use. */
fun WhereClause(kind: Int, whereClause: String, whereArgs: Array<String>) = selection.WhereClause(kind, whereClause, whereArgs)
