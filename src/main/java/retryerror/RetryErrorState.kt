package retryerror

import androidx.annotation.ColorInt

/**
 * An error message with a retry button, and their colours.
 */
data class RetryErrorState(
    val messageText: String = "",
    @ColorInt val messageTextColor: Int? = null,
    @ColorInt val buttonTextColor: Int? = null,
    val buttonText: String = ""
)
