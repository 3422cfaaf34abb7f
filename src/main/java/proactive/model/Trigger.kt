package proactive.model

import kotlinx.serialization.Serializable
import zendesk.android.internal.proactivemessaging.model.TriggerType

/**
 * The Trigger details for a Proactive
 * @property type Describes the TriggerType
 * @property duration Describes the duration of Trigger which can be null.
 */
@Serializable(with = TriggerSerializer::class)
data class Trigger(
    val type: TriggerType,
    val duration: Int? = null
)
