/*
 * Snapshot of one conversation list row, copied field by field from a
 * ConversationsListRenderingBuilder. Each builder value is cast to its field's type, so a value of
 * another type throws ClassCastException in the constructor, while null values pass through. The
 * fields are final but refer to the same objects the builder holds.
 */
package conversation;

import callbacks.Callback;
import callbacks.LogMessageSupplier;
import conversation.items.ConversationListEntry;
import rendering.ConversationsListRenderingBuilder;
import zendesk.core.ui.android.internal.model.ConversationEntry;

public final class ConversationEntryState {
    public final ConversationListEntry entry;
    public final Callback leading;
    public final Callback trailing;
    public final ConversationEntry.LoadMoreStatus loadMoreStatus;
    public final LogMessageSupplier action;
    public ConversationEntryState(ConversationsListRenderingBuilder conversationsListRenderingBuilder) {
        this.leading = (Callback) conversationsListRenderingBuilder.leading;
        this.trailing = (Callback) conversationsListRenderingBuilder.trailing;
        this.loadMoreStatus = (ConversationEntry.LoadMoreStatus) conversationsListRenderingBuilder.loadMoreStatus;
        this.action = (LogMessageSupplier) conversationsListRenderingBuilder.action;
        this.entry = (ConversationListEntry) conversationsListRenderingBuilder.entry;
    }
}
