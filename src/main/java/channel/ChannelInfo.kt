package channel

import zendesk.android.ChannelKeyWrapper

/**
 * What a channel key resolves to: the key, the base URL of the messaging backend and the
 * Android version reported to it.
 */
data class ChannelInfo(
    val channelKey: ChannelKeyWrapper,
    val baseUrl: String,
    val osVersion: String
)
