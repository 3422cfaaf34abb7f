/*
 * Empty abstract class with no fields or methods of its own.
 */
package zendesk.conversationkit.android;

public abstract class ConversationStatus2 {
}
