package app.config2

import kotlinx.serialization.Serializable
import od.z_2

/**
 * meta defaults to null, so input without a meta field still decodes.
 */
@Serializable(with = ConfigPayloadSerializer::class)
data class ConfigPayload(
    val queryParams: z_2,
    val meta: ConfigMeta? = null,
)
