package privacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user's data preferences that a report batch carries: false when data tracking is opted out. */
@Serializable
class PreferenceFlags(@SerialName("data_tracking") val dataTracking: Boolean)
