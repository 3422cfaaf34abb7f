package encoder

/** The options a resource is decoded or encoded with, by name. */
class Options {
    private val values = HashMap<String, Any?>()

    operator fun get(key: String): Any? = values[key]

    operator fun set(key: String, value: Any?) {
        values[key] = value
    }
}
