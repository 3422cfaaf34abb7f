package norlavo.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A touch on the recorded screen; [source] says what the recorder saw. */
@Serializable
@SerialName("com.mixpanel.android.norlavo.models.SessionEventData.TouchData")
internal data class TouchData(
    val source: Int,
    val discriminator: String = "touch",
) : SessionEventData()

/** The serializer of [TouchData], under the name the recorder's serializers go by. */
internal val TouchDataSerializer: KSerializer<TouchData> = TouchData.serializer()
