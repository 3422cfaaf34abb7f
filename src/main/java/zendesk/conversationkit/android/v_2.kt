package zendesk.conversationkit.android

/** The push token update event under the name the conversation kit's effect mapper uses. */
typealias v_2 = PushTokenUpdateResult
