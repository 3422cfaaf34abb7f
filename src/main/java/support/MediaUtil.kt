package support

import com.google.android.exoplayer2.util.Util
import java.io.Closeable

/** Small helpers of the media code, over exoplayer's [Util]. */
object MediaUtil {
    @JvmStatic
    fun utf8String(bytes: ByteArray): String = Util.fromUtf8Bytes(bytes)

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) = Util.closeQuietly(closeable)
}
