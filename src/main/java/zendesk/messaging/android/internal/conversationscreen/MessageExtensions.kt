package zendesk.messaging.android.internal.conversationscreen

import app.conversation.model.Author
import app.conversation.model.Message
import java.time.LocalDateTime
import zendesk.conversationkit.android.model.AuthorType

/** The author's role, business or user: its type. */
internal val Author.role: AuthorType get() = type

/** When the message was made: its creation time, else when it was received. */
internal fun Message.timestamp(): LocalDateTime = created ?: received
