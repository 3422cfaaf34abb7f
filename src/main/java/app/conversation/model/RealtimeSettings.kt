/*
 * Holds the realtime connection's switch, base URL and retry and delay limits as a plain
 * serializable value. User decodes it through RealtimeSettingsSerializer, which only delegates to
 * the plugin-generated serializer.
 */
package app.conversation.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How the realtime connection is opened and retried.
 */
@Serializable
@SerialName("zendesk.conversationkit.android.model.RealtimeSettings")
data class RealtimeSettings(
    val enabled: Boolean,
    val baseUrl: String,
    val retryInterval: Int,
    val maxConnectionAttempts: Int,
    val connectionDelay: Int
)

object RealtimeSettingsSerializer : KSerializer<RealtimeSettings> by RealtimeSettings.serializer()
