package pushmessages

/** The push image helper's log texts, by [type]. */
class ImageMessage(private val source: Any?, private val type: Int) : () -> Any {
    override fun invoke(): Any = when (type) {
        4 -> "PushBase_ImageHelper loadBitmap() : the url is blank"
        else -> "PushBase_ImageHelper loadBitmap() : "
    }
}
