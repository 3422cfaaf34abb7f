package zendesk.conversationkit.android

import zendesk.conversationkit.android.model.MessageActionSize

/**
 * Carries a url, a MessageActionSize and a conversation id as one ConversationEvent; all three
 * fields must be equal for two events to match, and toString prints them in declaration order.
 */
public class OpenWebViewMessageReceived(
    public val url: String,
    public val size: MessageActionSize,
    public val conversationId: String,
) : ConversationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenWebViewMessageReceived) return false
        if (url != other.url) return false
        if (size != other.size) return false
        if (conversationId != other.conversationId) return false
        return true
    }
    override fun hashCode(): Int {
        // Folds the three hashes left to right as (31 * url + size) * 31 + id; for example, hashes
        // 1, 2 and 3 give 31 * 33 + 3 = 1026.
        var result = url.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + conversationId.hashCode()
        return result
    }
    override fun toString(): String {
        return "OpenWebViewMessageReceived(url=$url, size=$size, conversationId=$conversationId)"
    }
}
