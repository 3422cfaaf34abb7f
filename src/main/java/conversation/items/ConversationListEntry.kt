package conversation.items

import java.time.LocalDateTime
import java.util.UUID

abstract class ConversationListEntry(open val dateTimeStamp: LocalDateTime?) {

    companion object {
        /**
         * Generated once when the class loads, so every entry in the process shares this value.
         */
        val instanceId: String = UUID.randomUUID().toString()
    }

    abstract val id: String

    /** [dateTimeStamp] in epoch milliseconds (UTC), by which the list sorts its entries, newest first; null without one. */
    fun sortKey(): Long? = dateTimeStamp?.toInstant(java.time.ZoneOffset.UTC)?.toEpochMilli()
}
