package zendesk.conversationkit.android

/**
 * A conversation kit value that is compared with the one before it (ActionDispatcher kind 4: two
 * values, either of them null, are the same when equal); its callers use nothing else of it.
 */
class A_2
