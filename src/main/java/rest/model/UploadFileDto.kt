/*
 * Groups an author, metadata and an upload, and carries no serialization annotation.
 */
package rest.model

internal data class UploadFileDto(
    val author: AuthorDto,
    val metadata: MetadataDto,
    val upload: Upload
)
