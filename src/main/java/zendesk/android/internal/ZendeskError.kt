package zendesk.android.internal

/**
 * Errors that the SDK reports to the app.
 */
sealed class ZendeskError(message: String) : Throwable(message) {

    /**
     * The channel key is not Base64 of a channel configuration.
     */
    object InvalidChannelKey : ZendeskError("Invalid channel key")
}
