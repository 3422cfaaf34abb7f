package connectionbanner

import androidx.annotation.ColorInt

/**
 * The banner's status and colours; [successBackgroundColor] is its background once CONNECTED.
 */
data class ConnectionBannerState(
    val status: ConnectionBannerStatus = ConnectionBannerStatus.NONE,
    @ColorInt val textColor: Int? = null,
    @ColorInt val backgroundColor: Int? = null,
    @ColorInt val successBackgroundColor: Int? = null
)
