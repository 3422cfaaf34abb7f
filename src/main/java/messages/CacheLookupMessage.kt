package messages

/** The image cache's log text about a lookup of [key] and what it found. */
class CacheLookupMessage(private val cache: Any?, private val key: String, private val found: Any?, private val type: Int) : () -> Any {
    override fun invoke(): Any = "PushBase_ImageCache getBitmapFromCache() : $key " + if (found != null) "found" else "not cached"
}
