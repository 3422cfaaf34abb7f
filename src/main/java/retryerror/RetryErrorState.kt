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
) {
    companion object {
        /** The state with these texts and colours, in the order of the constructor. */
        @JvmStatic
        fun create(messageText: String, messageTextColor: Int?, buttonTextColor: Int?, buttonText: String) =
            RetryErrorState(messageText, messageTextColor, buttonTextColor, buttonText)
    }
}
