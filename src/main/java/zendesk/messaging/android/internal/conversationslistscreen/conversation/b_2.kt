package zendesk.messaging.android.internal.conversationslistscreen.conversation

/** The conversations list's message log, handed to its repository ([c_2]). */
class b_2
