package mediautil

/** Shared media constants. */
object MediaUtil {
    @JvmField
    val EMPTY_BYTE_ARRAY = ByteArray(0)
}
