/*
 * Holds one conversation row's label, avatar, container and receipt views, each looked up by
 * resource id once when the holder is built so later binds reuse them, together with the
 * MessagingTheme passed in.
 */
package app.events4

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.message.model.MessagingTheme
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.receipt.MessageReceiptView

class AltMessageViewHolder(view: View, val theme: MessagingTheme) : RecyclerView.ViewHolder(view) {
    val labelView: TextView = view.findViewById(2131362560)
    val avatarView: AvatarImageView = view.findViewById(2131362543)
    val containerView: LinearLayout = view.findViewById(2131362559)
    val receiptView: MessageReceiptView = view.findViewById(2131362565)
}
