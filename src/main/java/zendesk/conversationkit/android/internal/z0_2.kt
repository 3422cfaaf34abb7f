package zendesk.conversationkit.android.internal

import app.conversation.model.User

/** The user that was stored on the device ([a]) was read back. */
class z0_2(@JvmField val a: User)
