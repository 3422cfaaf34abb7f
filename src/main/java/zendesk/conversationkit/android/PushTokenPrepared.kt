/*
 * Carries a push notification token string as a ConversationEvent; two events are equal whenever
 * their token strings are equal, and both the hash and the text form come straight from the token.
 */
package zendesk.conversationkit.android

public class PushTokenPrepared(public val pushNotificationToken: String) : ConversationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushTokenPrepared) return false
        if (pushNotificationToken != other.pushNotificationToken) return false
        return true
    }
    override fun hashCode(): Int {
        return pushNotificationToken.hashCode()
    }
    override fun toString(): String {
        return "PushTokenPrepared(pushNotificationToken=$pushNotificationToken)"
    }
}
