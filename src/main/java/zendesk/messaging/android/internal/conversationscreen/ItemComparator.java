/*
 * Comparator chosen by kind. Kind 0 compares Conversation objects by lastUpdated with the
 * arguments swapped; other kinds compare Message objects by createdAt in argument order. Null
 * handling is left to ViewHelpers.compareNullable.
 */
package zendesk.messaging.android.internal.conversationscreen;

import java.util.Comparator;

import app.conversation.model.Conversation;
import app.conversation.model.Message;
import app.ui.util.ViewHelpers;

public final class ItemComparator implements Comparator {
    
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }


    @Override
    public int compare(Object t, Object t1) {
        switch (this.kind) {
            case 0: {
                // Passing t1 first reverses the conversation order relative to messages; swapping
                // the arguments back would flip the sorted list.
                Conversation itemB = (Conversation) t1;
                Conversation itemA = (Conversation) t;
                return ViewHelpers.compareNullable(itemB.lastUpdated, itemA.lastUpdated);
            }
            default: {
                Message itemA = (Message) t;
                Message itemB = (Message) t1;
                // Any kind other than 0 compares Message createdAt values in argument order.
                return ViewHelpers.compareNullable(itemA.createdAt(), itemB.createdAt());
            }
        }
    }
}
