/*
 * Serializable wrapper that sends a batch of analytics events as one mutable list under events.
 */
package analytics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.analyticskit.android.internal.model.AnalyticsEventsDto")
internal data class AnalyticsEventsDto(
    val events: MutableList<AnalyticsEventDto>
)
