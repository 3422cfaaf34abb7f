package zendesk.ui.android.common.buttonbanner

import androidx.annotation.ColorInt

/**
 * What a button banner shows: its kind, its text, whether it shows at all, its colours (null keeps
 * the view's own) and whether a tap reaches its rendering.
 */
data class ButtonBannerState(
    val viewType: ButtonBannerViewType? = null,
    val text: CharSequence = "",
    val showBanner: Boolean = false,
    @ColorInt val backgroundColor: Int? = null,
    @ColorInt val textColor: Int? = null,
    @ColorInt val iconColor: Int? = null,
    val isClickable: Boolean = false,
)
