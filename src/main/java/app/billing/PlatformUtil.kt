package app.billing

import androidx.media3.common.util.Util

/** The platform facts the media code asks for, from media3's [Util]. */
object PlatformUtil {
    @JvmStatic
    val sdkInt: Int
        get() = Util.SDK_INT

    @JvmStatic
    fun getTrackTypeString(trackType: Int): String = Util.getTrackTypeString(trackType)
}
