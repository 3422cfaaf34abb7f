/*
 * Holds the views of an agent message row, found once by id in the inflated item layout, together
 * with the theme used when the row is bound.
 */
package app.events4

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.message.model.MessagingTheme
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.receipt.MessageReceiptView

/**
 * The item view must contain all four ids, because the lookups run in the constructor and each
 * result is assigned to a non-null property.
 */
internal class AgentMessageViewHolder(
    itemView: View,
    val theme: MessagingTheme,
) : RecyclerView.ViewHolder(itemView) {

    val avatarView: AvatarImageView = itemView.findViewById(R.id.zma_single_message_agent_avatar)

    val textView: TextView = itemView.findViewById(R.id.zma_single_message_TextView)

    val container: LinearLayout = itemView.findViewById(R.id.zma_single_message_container)

    val receiptView: MessageReceiptView = itemView.findViewById(R.id.zma_single_message_receipt)
}
