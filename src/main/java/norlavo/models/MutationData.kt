package norlavo.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A change of the recorded page's nodes; [source] says what the recorder saw. */
@Serializable
@SerialName("com.mixpanel.android.norlavo.models.SessionEventData.MutationData")
internal data class MutationData(
    val source: Int,
    val discriminator: String = "mutation",
) : SessionEventData()

/** The serializer of [MutationData], under the name the recorder's serializers go by. */
internal val MutationDataSerializer: KSerializer<MutationData> = MutationData.serializer()
