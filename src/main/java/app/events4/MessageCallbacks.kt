package app.events4

import app.handlers.MessageCallback

/**
 * A message callback handed two values (a file cell's content and its message container): it gets
 * them together, as a pair.
 */
internal operator fun MessageCallback.invoke(first: Any?, second: Any?): Any? = invoke(Pair(first, second))
