package app.result

/** The outcome an interceptor returns: a response or an authorization failure; [kind] tags it. */
class ConversationResult(val value: Any, val kind: Int)
