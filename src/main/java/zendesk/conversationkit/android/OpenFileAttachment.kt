/*
 * Pairs a java.io.File with a conversation id as a ConversationEvent; File equality compares
 * abstract pathnames, not file contents, so two events naming the same path and the same id are
 * equal.
 */
package zendesk.conversationkit.android

import java.io.File

public class OpenFileAttachment(public val file: File, public val conversationId: String) : ConversationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenFileAttachment) return false
        if (file != other.file) return false
        if (conversationId != other.conversationId) return false
        return true
    }
    override fun hashCode(): Int {
        // Hash is 31 times the File hash plus the id hash; hashes 2 and 3 give 65.
        var result = file.hashCode()
        result = 31 * result + conversationId.hashCode()
        return result
    }
    override fun toString(): String {
        return "OpenFileAttachment(file=$file, conversationId=$conversationId)"
    }
}
