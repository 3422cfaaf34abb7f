package norlavo.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A change of the recorded screen's size; [source] says what the recorder saw. */
@Serializable
@SerialName("com.mixpanel.android.norlavo.models.SessionEventData.ResizeData")
internal data class ResizeData(
    val source: Int,
    val discriminator: String = "resize",
) : SessionEventData()

/** The serializer of [ResizeData], under the name the recorder's serializers go by. */
internal val ResizeDataSerializer: KSerializer<ResizeData> = ResizeData.serializer()
