package loadingindicator

import androidx.annotation.ColorInt

/**
 * Whether the loading indicator shows, and its colour.
 */
data class LoadingState(
    val isLoading: Boolean = false,
    @ColorInt val color: Int? = null
)
