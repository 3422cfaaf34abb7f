package app.result

/** The result of a permission flow: whether it ran with the app in the foreground. */
data class RetryFlag(val isInForeground: Boolean)
