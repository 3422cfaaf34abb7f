package logtext

/** Log text of a failed key-value store call: 0 update, 1 insert, 2 read, any other kind put. */
class StoreLogMessage(val store: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "Core_KeyValueStore update() : "
        1 -> "Core_KeyValueStore insert() : "
        2 -> "Core_KeyValueStore get() : "
        else -> "Core_KeyValueStore put() : "
    }
}
