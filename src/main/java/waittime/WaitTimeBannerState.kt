package waittime

import androidx.annotation.ColorInt

/** What the wait-time banner shows ([waitTimeType]) and its colours. */
data class WaitTimeBannerState(
    val waitTimeType: WaitTimeType = WaitTimeType.NONE,
    @ColorInt val backgroundColor: Int? = null,
    @ColorInt val textColor: Int? = null
)
