/*
 * Describes the body of a request that creates a conversation: type, intent and client must be
 * given, while signed campaign data, messages, postback and metadata default to null.
 */
package rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.internal.rest.model.Intent
import zendesk.conversationkit.android.model.ConversationType

@Serializable
@Suppress("DataClassShouldBeImmutable")
internal data class CreateConversationRequestDto (
    val type: ConversationType,
    val intent: Intent,
    val client: ClientDto,
    val signedCampaignData: String? = null,
    val messages: List<MessageDto>? = null,
    val postback: PostbackDto? = null,
    val metadata: Map<String, @Contextual Any>? = null
){
  companion object
}
