/*
 * Holds one message as 27 properties, and only id, authorId, role, received and type are
 * non-nullable. MessageDtoSerializer handles encoding and decoding and addresses each property by
 * its constructor position, from 0 for id to 26 for htmlText.
 */
package rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Reordering, adding or removing a property shifts those positions, so this constructor, the
 * companion array and MessageDtoSerializer must change together.
 */
@Serializable(with = MessageDtoSerializer::class)
data class MessageDto(
  @SerialName("_id")
  val id: String,
  val authorId: String,
  val role: String,
  val subroles: List<String>?,
  val name: String?,
  val avatarUrl: String?,
  val received: Double,
  val type: String,
  val text: String?,
  val textFallback: String?,
  val altText: String?,
  val payload: String?,
  val metadata: Map<String, @Contextual Any>?,
  val mediaUrl: String?,
  val mediaType: String?,
  val mediaSize: Long?,

  val coordinates: CoordinatesDto?,
  val location: LocationDto?,
  val actions: List<ActionDto>?,
  val items: List<MessageItemDto>?,
  val displaySettings: DisplaySettingsDto?,

  val blockChatInput: Boolean?,
  val fields: List<MessageFieldDto>?,

  val quotedMessageId: String?,
  val source: MessageSourceDto?,
  val attachmentId: String?,
  val htmlText: String?) {

  /**
   * Only slots 3, 12, 18, 19 and 22 are non-null: subroles, metadata, actions, items and fields.
   * The metadata values go through a contextual serializer for Any with no fallback, so a non-null
   * map needs one registered in the format's serializers module.
   */
  companion object {
    // Serializers for the collection elements, indexed by element; null for all other elements
    @JvmField
    val childSerializers: Array<KSerializer<*>?> = arrayOf(
      null, null, null, ListSerializer(String.serializer()), null, null, null, null, null, null, null, null,
      MapSerializer(String.serializer(), ContextualSerializer(Any::class, null, emptyArray())), null, null, null,
      null, null, ListSerializer(ActionDtoSerializer), ListSerializer(MessageItemDtoSerializer), null, null,
      ListSerializer(MessageFieldDtoSerializer), null, null, null, null,
    )
  }
}
