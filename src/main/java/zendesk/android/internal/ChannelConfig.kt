package zendesk.android.internal

import kotlinx.serialization.Serializable

/**
 * The decoded channel key; [url] locates the channel's settings on the messaging backend.
 */
@Serializable
data class ChannelConfig(val url: String)
