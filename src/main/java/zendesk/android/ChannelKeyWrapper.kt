package zendesk.android

/**
 * The channel key that the app was given: Base64 text of the channel's JSON configuration.
 */
data class ChannelKeyWrapper(val key: String)
