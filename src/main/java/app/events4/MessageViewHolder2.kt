/*
 * Keeps a message-log row's theme plus its label, avatar, bubble container and receipt views,
 * found once at construction.
 */
package app.events4

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.message.model.MessagingTheme
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.receipt.MessageReceiptView

class MessageViewHolder2(
    parent: View,
    val theme: MessagingTheme,
) : RecyclerView.ViewHolder(parent) {

    /**
     * Each view is resolved eagerly, so a row layout lacking one of these ids fails when the
     * holder is created.
     */
    val labelView: TextView = parent.findViewById(R.id.message_log_label)
    val avatarView: AvatarImageView = parent.findViewById(R.id.message_log_avatar)
    val bubbleContainer: LinearLayout = parent.findViewById(R.id.message_log_bubble_container)
    val receiptView: MessageReceiptView = parent.findViewById(R.id.message_log_receipt)

}
