package zendesk.messaging.android.internal.conversationscreen

import app.conversation.model.Postback

/**
 * Result of findPostbackDiff: each flag is true exactly when its matching postback is not null.
 */
internal data class PostbackDiffData(
    val isOldPostbackMessageAction: Boolean,
    val isNewPostbackMessageAction: Boolean,
    val oldPostbackMessageAction: Postback?,
    val newPostbackMessageAction: Postback?
)
