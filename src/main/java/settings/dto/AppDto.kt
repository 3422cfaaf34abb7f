/*
 * App record whose id is read from and written to the key _id; AppDtoSerializer handles both
 * directions.
 */
package settings.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = AppDtoSerializer::class)
internal data class AppDto(
    @SerialName("_id")
    val id: String,
    val status: String,
    val name: String,
    val settings: AppSettingsDto
)
