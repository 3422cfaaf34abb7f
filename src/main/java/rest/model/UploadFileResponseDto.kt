/*
 * Holds the messageId of an upload response and is serialized by UploadFileResponseDtoSerializer.
 */
package rest.model

import kotlinx.serialization.Serializable

@Serializable(with = UploadFileResponseDtoSerializer::class)
internal data class UploadFileResponseDto(
    val messageId: String
)
