package app.util3

/** A text style as named properties; merging copies the other style's properties over these. */
class TextStyle {
    val properties = LinkedHashMap<String, Any>()

    fun merge(other: TextStyle?) {
        other?.let { properties.putAll(it.properties) }
    }
}
