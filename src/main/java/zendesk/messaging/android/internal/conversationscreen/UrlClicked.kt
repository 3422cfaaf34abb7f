package zendesk.messaging.android.internal.conversationscreen

import zendesk.android.messaging.UrlSource

/** Event the coordinator handles by opening [uri], tapped in [source]; [logMessageSupplier] says what was tapped. */
data class UrlClicked(
    val uri: String,
    val source: UrlSource,
    val logMessageSupplier: () -> String
) : ConversationScreenEvents
