/*
 * Serializable record of one analytics event: identifiers, version, channel, timestamp and
 * language, plus the user action that triggered it.
 */
package analytics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only acceptLanguage is renamed on the wire, to accept_language; every other property keeps its
 * Kotlin name.
 */
@Serializable
@SerialName("zendesk.analyticskit.android.internal.model.AnalyticsEventDto")
internal data class AnalyticsEventDto(
    val buid: String,
    val uuid: String,
    val version: String,
    val channel: String,
    val timestamp: String,
    @SerialName("accept_language")
    val acceptLanguage: String,
    val userAction: UserActionDto
)
