package app.conversation.model

/** The status of a message that is being sent ([MessageSource], "pending"), under the name the image cells read it. */
typealias PendingStatus = MessageSource
