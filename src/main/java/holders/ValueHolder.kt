package holders

/**
 * A value that arrives after the holder is made ([value], null until then), and the [handler] that
 * it is handed to with its holder once it is there.
 */
class ValueHolder(val handler: Handler) {
    @Volatile
    var value: Any? = null

    fun get(): Any? = value

    fun interface Handler {
        fun handle(holder: ValueHolder, value: Any)
    }
}
