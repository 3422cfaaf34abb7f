package zendesk.conversationkit.android.internal

/** A result of the conversation kit whose event DispatchingThunk (kind 24) makes; ActionDispatcher only passes it on. */
class f0_2
