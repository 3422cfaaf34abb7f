package rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The metadata sent with an uploaded file; it becomes the metadata of the file's message. */
@Serializable
data class MetadataDto(val metadata: Map<String, @Contextual Any>? = null)

/** The serializer of an upload's metadata. */
object MetadataDtoSerializer : KSerializer<MetadataDto> by MetadataDto.serializer()
