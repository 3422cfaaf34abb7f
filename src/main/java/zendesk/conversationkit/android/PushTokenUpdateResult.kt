package zendesk.conversationkit.android

/**
 * Pairs a ConversationKitResult of any type argument with a push notification token as a
 * ConversationEvent; two events match only when both the result, by its own equals, and the token
 * string are equal.
 */
public class PushTokenUpdateResult(
    public val result: ConversationKitResult<*>,
    public val pushNotificationToken: String,
) : ConversationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushTokenUpdateResult) return false
        if (result != other.result) return false
        if (pushNotificationToken != other.pushNotificationToken) return false
        return true
    }
    override fun hashCode(): Int {
        // Hash is 31 times the result hash plus the token hash; hashes 4 and 7 give 31 * 4 + 7 =
        // 131.
        var result1 = result.hashCode()
        result1 = 31 * result1 + pushNotificationToken.hashCode()
        return result1
    }
    override fun toString(): String {
        return "PushTokenUpdateResult(result=$result, pushNotificationToken=$pushNotificationToken)"
    }
}
