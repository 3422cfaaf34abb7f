package cache

/** The Flutter plugin's event channel once it is attached, and the events sent before that. */
object PluginCache {
    @JvmField
    var plugin: com.moengage.flutter.a_2? = null

    @JvmField
    val pendingEvents: MutableList<Any?> = mutableListOf()

    @JvmField
    val lock = Any()
}
