package push

/** The image cache's log text about storing [key]. */
class CacheStoreMessage(private val cache: Any?, private val key: String, private val type: Int) : () -> Any {
    override fun invoke(): Any = "PushBase_ImageCache addBitmapToCache() : cached $key"
}
