package app.conversation.model

/** A message as message lists sort it: by [sortKey], when it was written in epoch milliseconds. */
interface Message2 {
    fun sortKey(): Long
}
