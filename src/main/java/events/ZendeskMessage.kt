package events

import zendesk.android.events.ZendeskRole

/**
 * Represents a single message in the conversation.
 *
 * @param id The unique identifier for the message.
 * @param role The [ZendeskRole] of the message sender.
 * @param timestamp The timestamp of the message.
 */

data class ZendeskMessage(val id: String, val role: ZendeskRole, val timestamp: Long)
