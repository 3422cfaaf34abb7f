package zendesk.messaging.android.internal.messagingscreen

/**
 * Where the messaging screens start. A plain instance starts on the conversations list; a
 * [CampaignManager] starts in one conversation.
 */
internal open class CoreController
