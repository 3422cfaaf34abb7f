/*
 * Text message registered under the serial name "text" as a LazySerializerHolder subclass.
 * metadata and payload may be omitted, but role and text may not.
 */
package rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("text")
@Serializable
internal data class TextMessageDto constructor(
		val role: String,
		val metadata: Map<String, @Contextual Any>? = null,
		val payload: String? = null,
		val text: String
) : LazySerializerHolder() {

	/**
	 * Labels the output Text instead of the class name.
	 */
	override fun toString(): String =
		"Text(role=$role, metadata=$metadata, payload=$payload, text=$text)"
}
