package rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An action of a message as the backend sends it; [type] names the kind (link, postback, reply,
 * share, locationRequest, buy, webview) and only the fields of that kind are set.
 */
@Serializable
data class ActionDto(
    @SerialName("_id") val id: String,
    val type: String,
    val text: String? = null,
    val uri: String? = null,
    val default: Boolean? = null,
    val iconUrl: String? = null,
    val payload: String? = null,
    val metadata: Map<String, @Contextual Any>? = null,
    val amount: Long? = null,
    val currency: String? = null,
    val state: String? = null,
    val size: String? = null,
)

/** The serializer of a message action. */
object ActionDtoSerializer : KSerializer<ActionDto> by ActionDto.serializer()
