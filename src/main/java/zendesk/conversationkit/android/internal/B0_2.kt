package zendesk.conversationkit.android.internal

/** The push notification token [a] is ready to be sent. */
class B0_2(@JvmField val a: String)
