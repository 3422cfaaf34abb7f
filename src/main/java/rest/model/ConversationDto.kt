/*
 * Serializable data shape for one conversation in the REST layer, with most fields nullable and
 * participants and messages held as nested DTO lists.
 */
package rest.model

import kotlinx.serialization.Contextual
import zendesk.conversationkit.android.model.ConversationRoutingStatus

/**
 * Metadata values are encoded through a contextual serializer, and routingStatus falls back to
 * UNKNOWN when the input omits it.
 */
@kotlinx.serialization.Serializable
data class ConversationDto(
  val id: String,
  val displayName: String?,
  val description: String?,
  val iconUrl: String?,
  val type: String,
  val isDefault: Boolean,
  val appMakers: List<String>?,
  val appMakerLastRead: Double?,
  val lastUpdatedAt: Double?,
  val participants: List<ParticipantDto>?,
  val messages: List<MessageDto>?,
  val status: String?,
  val metadata: Map<String, @Contextual Any>?,
  val routingStatus: ConversationRoutingStatus = ConversationRoutingStatus.UNKNOWN,
  val createdAt: Double?
)
