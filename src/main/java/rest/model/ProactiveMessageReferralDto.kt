/*
 * Serializable referral payload for a proactive message; every field except author has a default,
 * and intent defaults to PROACTIVE.
 */
package rest.model

import zendesk.conversationkit.android.internal.rest.model.Intent

@kotlinx.serialization.Serializable
data class ProactiveMessageReferralDto(
  val signedCampaignData: String? = null,
  val messages: List<MessageDto>? = null,
  val postback: PostbackDto? = null,
  val author: AuthorDto,
  val intent: Intent = Intent.PROACTIVE
)
