package norlavo.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The recorded screen's size as the viewport; [source] says what the recorder saw. */
@Serializable
@SerialName("com.mixpanel.android.norlavo.models.SessionEventData.ViewportData")
internal data class ViewportData(
    val source: Int,
    val discriminator: String = "viewport",
) : SessionEventData()

/** The serializer of [ViewportData], under the name the recorder's serializers go by. */
internal val ViewportDataSerializer: KSerializer<ViewportData> = ViewportData.serializer()
