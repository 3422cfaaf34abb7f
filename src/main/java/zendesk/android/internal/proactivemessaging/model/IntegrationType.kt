package zendesk.android.internal.proactivemessaging.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The platform of an integration that a proactive campaign targets.
 */
@Serializable
enum class IntegrationType {
    @SerialName("android") ANDROID,
    @SerialName("ios") IOS,
    @SerialName("web") WEB;

    companion object {
        /** The serializer that writes a type under its serial name. */
        @JvmStatic
        fun a(): kotlinx.serialization.KSerializer<IntegrationType> = serializer()
    }
}
