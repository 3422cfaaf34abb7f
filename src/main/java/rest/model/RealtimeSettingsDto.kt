/*
 * Carries realtime connection settings. The serialization plugin generates its serializer, and
 * because no property has a default, all five are required.
 */
package rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class RealtimeSettingsDto(
    val enabled: Boolean,
    val baseUrl: String,
    val retryInterval: Int,
    val maxConnectionAttempts: Int,
    val connectionDelay: Int
)
