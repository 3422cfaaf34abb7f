package push

/** A log text that carries a size or version number, by [type]. */
class SizeMessage(private val source: Any?, private val size: Int, private val type: Int) : () -> Any {
    override fun invoke(): Any = when (type) {
        1 -> "Core_BatchHelper createAndSaveBatch() : batch size in bytes: $size"
        13 -> "Core_LocalRepository storeUsageMetaDataSyncVersion() : version: $size"
        else -> "size: $size"
    }
}
