package zendesk.conversationkit.android.internal

/** A request that a [T_2] handler takes. */
interface S
