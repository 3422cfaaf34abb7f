package selection

import app.exchange.ActionHandler

/** A query's WHERE clause with its arguments; [kind] tells its callers apart. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun WhereClause(kind: Int, whereClause: String, whereArgs: Array<String>) = ActionHandler(whereClause, whereArgs)
