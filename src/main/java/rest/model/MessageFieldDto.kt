/*
 * Describes one message field: its id, name, label and type strings, optional size limits, option
 * lists and metadata, whose values need a contextual serializer.
 */
package rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class MessageFieldDto constructor(
		val id: String,
		val name: String,
		val label: String,
		val type: String,
		val metadata: Map<String, @Contextual Any>?,
		val placeholder: String?,
		val text: String?,
		val minSize: Int?,
		val maxSize: Int?,
		val email: String?,
		val options: List<MessageFieldOptionDto>?,
		val select: List<MessageFieldOptionDto>?,
		val selectSize: Int?
)
