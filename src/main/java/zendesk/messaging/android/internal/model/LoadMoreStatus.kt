package zendesk.messaging.android.internal.model

/**
 * Whether older messages are being loaded, and how.
 */
enum class LoadMoreStatus {
    NONE, FOREGROUND_LOAD, BACKGROUND_LOAD
}
