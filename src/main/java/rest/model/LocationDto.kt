/*
 * Holds a place name and an address, either of which may be null, serialized by the hand-written
 * LocationDtoSerializer.
 */
package rest.model

import kotlinx.serialization.Serializable

@Serializable(with = LocationDtoSerializer::class)
data class LocationDto(
    val name: String?,
    val address: String?,
)
