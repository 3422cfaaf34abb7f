package app.events4

import app.conversation.model.Message
import app.conversation.model.MessageStatus
import app.message.model.MessageContainer
import app.message.model.MessageItem
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessageShape

/*
 * A message row's parts as the text cell mappers read them from a log item: the item is a
 * [MessageContainer] there, and any other row throws ClassCastException.
 */

internal val MessageItem.message: Message get() = (this as MessageContainer).message

internal val MessageItem.direction: MessageDirection get() = (this as MessageContainer).direction

internal val MessageItem.status: MessageStatus get() = (this as MessageContainer).status

/** The shape of the row's bubble, after its place in a group, which its background follows. */
internal val MessageItem.settings: MessageShape get() = (this as MessageContainer).shape
