package app.ui.util

/** Log text of a failed database call of [owner]: 1 insert, 4 delete, any other kind query. */
class DatabaseAction(val owner: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> "Database insert() : "
        4 -> "Database delete() : "
        else -> "Database query() : "
    }
}
