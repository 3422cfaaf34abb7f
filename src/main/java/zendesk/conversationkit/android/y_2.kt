package zendesk.conversationkit.android

import app.conversation.model.User2

/** The user as updating it gave it ([user], the name it signs in with and its credential). */
class y_2(val user: User2) : ConversationEvent() {
    override fun equals(other: Any?): Boolean = this === other || (other is y_2 && user == other.user)
    override fun hashCode(): Int = user.hashCode()
    override fun toString(): String = "UserUpdated(user=$user)"
}
