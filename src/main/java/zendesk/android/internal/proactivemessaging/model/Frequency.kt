package zendesk.android.internal.proactivemessaging.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How often a proactive campaign may be shown to a user.
 */
@Serializable
enum class Frequency {
    @SerialName("once") ONCE,
    @SerialName("every_time") EVERY_TIME
}
