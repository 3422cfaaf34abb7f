package push.plugin

/** The push payload keys that reach the Dart side under another name; the rest keep theirs. */
object LogLevelSerializer {
    @JvmField
    val keyMapper: Map<String, String> = emptyMap()
}
