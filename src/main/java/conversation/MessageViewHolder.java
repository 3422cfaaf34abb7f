/*
 * RecyclerView holder whose item view is a ConversationCellView, kept typed in content.
 */
package conversation;

import conversation.ui.ConversationCellView;

public final class MessageViewHolder extends BaseViewHolder {
    public final ConversationCellView content;
    public MessageViewHolder(ConversationCellView content) {
        super(content);
        this.content = content;
    }
}
