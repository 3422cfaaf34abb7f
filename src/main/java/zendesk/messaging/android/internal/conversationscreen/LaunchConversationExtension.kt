/*
 * Event asking the screen to open a conversation extension URL at a given size for one
 * conversation.
 */
package zendesk.messaging.android.internal.conversationscreen

import zendesk.conversationkit.android.model.MessageActionSize

data class LaunchConversationExtension(
    val url: String,
    val size: MessageActionSize,
    val conversationId: String
) : ConversationScreenEvents
