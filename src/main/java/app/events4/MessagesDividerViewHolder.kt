/*
 * Holds a divider row's MessagesDividerView, found by id, together with the context and theme that
 * binding uses to choose the divider's colours and style.
 */
package app.events4

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.message.model.MessagingTheme
import zendesk.ui.android.conversation.messagesdivider.MessagesDividerView

internal class MessagesDividerViewHolder(
    itemView: View,
    val context: Context,
    messagingTheme: MessagingTheme,
) : RecyclerView.ViewHolder(itemView) {

    val theme: MessagingTheme = messagingTheme
    val dividerView: MessagesDividerView = itemView.findViewById(R.id.zma_messages_divider_view)

}
