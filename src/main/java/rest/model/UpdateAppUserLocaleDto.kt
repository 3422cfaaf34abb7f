package rest.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The body of the request that updates the app user's [locale].
 */
@Serializable
data class UpdateAppUserLocaleDto(
    val locale: String
)

object UpdateAppUserLocaleDtoSerializer : KSerializer<UpdateAppUserLocaleDto> by UpdateAppUserLocaleDto.serializer()
