package norlavo.models

import kotlinx.serialization.Serializable

/** The data of a SessionEvent; each kind of event has its own subclass. */
@Serializable
internal sealed class SessionEventData
