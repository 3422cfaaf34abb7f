/*
 * A list divider entry with an id, optional text and a log type.
 */
package app.message.model

import zendesk.messaging.android.internal.model.MessageLogType

internal data class MessagesDivider(
    val id: String,
    val text: String?,
    val type: MessageLogType,
) : MessageItem()
