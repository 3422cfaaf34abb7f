/*
 * Holds one quick-reply row for a RecyclerView, exposing the row's QuickReplyView looked up by id
 * along with two colors.
 */
package app.events4

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import zendesk.ui.android.conversation.quickreply.QuickReplyView

class QuickReplyViewHolder(itemView: View, val quickReplyColor: Int, val quickReplyTextColor: Int) :
    RecyclerView.ViewHolder(
        itemView
    ) {
        val quickReplyView: QuickReplyView = itemView.findViewById(R.id.quick_reply_view)
}
