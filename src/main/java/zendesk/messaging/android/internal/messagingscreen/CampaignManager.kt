package zendesk.messaging.android.internal.messagingscreen

/**
 * Start in the conversation [conversationId]; null is the user's default conversation.
 */
internal class CampaignManager(val conversationId: String?) : CoreController() {
    override fun equals(other: Any?): Boolean = other is CampaignManager && conversationId == other.conversationId
    override fun hashCode(): Int = conversationId.hashCode()
    override fun toString(): String = "CampaignManager(conversationId=$conversationId)"
}
