package proactive.model

import kotlinx.serialization.Serializable
import zendesk.android.internal.proactivemessaging.model.Frequency

/**
 * The Schedule details for a proactive
 * @property frequency The [Frequency] of the schedule.
 */

@Serializable(with = ScheduleSerializer::class)
data class Schedule(
    val frequency: Frequency
)
