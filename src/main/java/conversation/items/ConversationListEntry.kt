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
}
