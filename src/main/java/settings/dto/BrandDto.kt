/*
 * Brand record using the default serializer. Only id has no default value, so the other eight keys
 * may be absent.
 */
package settings.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class BrandDto(
    val id: Long?,
    val accountId: Long? = null,
    val name: String? = null,
    val active: Boolean? = null,
    val deletedAt: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val routeId: Long? = null,
    val signatureTemplate: String? = null
)
