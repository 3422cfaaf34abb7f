/*
 * Holds a required name and label, serialized by SendFieldSelectDtoSerializer.
 */
package rest.model

import kotlinx.serialization.Serializable

@Serializable(with = SendFieldSelectDtoSerializer::class)
internal data class SendFieldSelectDto(
    val name: String,
    val label: String,
)
