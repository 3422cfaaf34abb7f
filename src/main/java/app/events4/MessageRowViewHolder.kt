/*
 * Holds a message-log row's theme and looks up its label, avatar, bubble container and receipt
 * views once, when the holder is created.
 */
package app.events4

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.message.model.MessagingTheme
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.receipt.MessageReceiptView

class MessageRowViewHolder(
    parent: View,
    val theme: MessagingTheme,
) : RecyclerView.ViewHolder(parent) {

    /**
     * The lookups run in the constructor; a layout missing any of these ids fails here, because
     * each property is non-null.
     */
    val labelView: TextView = parent.findViewById(R.id.message_log_label)
    val avatarView: AvatarImageView = parent.findViewById(R.id.message_log_avatar)
    val bubbleContainer: LinearLayout = parent.findViewById(R.id.message_log_bubble_container)
    val receiptView: MessageReceiptView = parent.findViewById(R.id.message_log_receipt)

}
