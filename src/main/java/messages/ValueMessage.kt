/*
 * Builds one log line only when the logger invokes it, picking the text by type and putting value
 * into it.
 */
package messages

/** A log text that carries one value, by [type]. */
class ValueMessage(private val type: Int, private val source: Any?, private val value: Any?) : () -> Any {
    /**
     * A type not listed, such as 7, gives the plain "value: " line, so the same class serves
     * several loggers.
     */
    override fun invoke(): Any = when (type) {
        9 -> "PushBase_ImageHelper loadBitmap() : downloading image, url: $value"
        13 -> "Core_PushSourceProcessor getTrafficSource() : source url: $value"
        14 -> "Core_PushSourceProcessor getTrafficSourceFromAction() : action: $value"
        19 -> "Core_BatchHelper createAndSaveBatch() : batch: $value"
        20 -> "Core_BatchHelper createAndSaveBatch() : result: $value"
        else -> "value: $value"
    }
}
