package norlavo.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A scroll of the recorded screen; [source] says what the recorder saw. */
@Serializable
@SerialName("com.mixpanel.android.norlavo.models.SessionEventData.ScrollData")
internal data class ScrollData(
    val source: Int,
    val discriminator: String = "scroll",
) : SessionEventData()

/** The serializer of [ScrollData], under the name the recorder's serializers go by. */
internal val ScrollDataSerializer: KSerializer<ScrollData> = ScrollData.serializer()
