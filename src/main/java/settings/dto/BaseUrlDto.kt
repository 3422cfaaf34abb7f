/*
 * Wraps one string under the key android, which BaseUrlDtoSerializer requires.
 */
package settings.dto

import kotlinx.serialization.Serializable

@Serializable(with = BaseUrlDtoSerializer::class)
internal data class BaseUrlDto(
    val android: String
)
