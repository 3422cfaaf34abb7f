package button

import androidx.annotation.ColorInt

/**
 * What a button shows: its text, whether it waits on a request, and its colours.
 */
data class ButtonState(
    val text: String = "",
    val isLoading: Boolean = false,
    @ColorInt val backgroundColor: Int? = null,
    @ColorInt val textColor: Int? = null,
    @ColorInt val loadingColor: Int? = null
)
