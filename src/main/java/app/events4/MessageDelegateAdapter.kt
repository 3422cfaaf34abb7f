/*
 * Serves three kinds of list item from one adapter delegate class, chosen by the type passed in: 0
 * for messages dividers, 1 for typing indicators and any other value for load-more items. The same
 * type drives item matching, view holder creation and binding, so one instance handles only its
 * own kind. The theme field must be set before view holders are created, because creation casts it
 * to the value each holder needs.
 */
package app.events4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.callbacks.LogMessageSupplier
import app.color.adjustAlpha
import app.message.model.TypingIndicator
import app.message.model.MessageItem
import app.message.model.MessagesDivider
import app.message.model.LoadMore
import app.message.model.MessagingTheme
import analytics.bridge.MessagesDividerState
import app.updates.RenderingUpdate
import app.views.ActionView
import app.views.ActionViewRendering

internal class MessageDelegateAdapter(val type: Int) : AdapterDelegate<MessageItem, RecyclerView.ViewHolder>() {
    /**
     * Matching uses only the item's class and does not look at the surrounding list.
     */
    override fun isForItem(item: MessageItem, items: List<MessageItem>): Boolean{
        return when(type) {
            0-> item is MessagesDivider
            1-> item is TypingIndicator
            else-> item is LoadMore
        }

    }

    /**
     * Holds a MessagingTheme for types 0 and 1, but the load-more callback for any other type. A
     * null value or one of the wrong kind makes the cast in onCreateViewHolder throw.
     */
    var theme: Any? = null
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder{
        // Each branch inflates its own layout without attaching it to the parent, which leaves
        // RecyclerView to add the view.
        return when(type) {
            0-> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.zma_messages_divider, parent, false)
                MessagesDividerViewHolder(view,parent.context,theme as MessagingTheme)
            }
            1-> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.zma_message_item_agent, parent, false)
                AgentMessageViewHolder(view,theme as MessagingTheme)
            }
            else->{
                val view = LayoutInflater.from(parent.context).inflate(R.layout.zma_view_load_more, parent, false)
                LoadMoreViewHolder(view,theme as () -> Unit,parent.context)
            }
        }
    }

    override fun onBindViewHolder(item: MessageItem, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        when(type) {
            0-> {
                // The casts assume the item and holder came from this delegate's own isForItem and
                // onCreateViewHolder, and a mismatch throws ClassCastException.
                val message = item as MessagesDivider
                val viewHolder = viewHolder as MessagesDividerViewHolder
                val theme=viewHolder.theme

                // ordinal 0 is the new messages divider, ordinal 1 the history divider
                val dividerState: MessagesDividerState = when (message.type.ordinal) {

                    0 -> {
                        MessagesDividerState(
                            "",
                            theme.newMessagesDividerColor,
                            theme.newMessagesDividerColor,
                            R.style.zmaMessagesDividerChipStyle,
                        )
                    }

                    // The history divider uses a fixed grey for its first colour and the history
                    // divider colour at 65% alpha for its second, whereas the new messages divider
                    // uses its theme colour for both.
                    1 -> {
                        MessagesDividerState(
                            "",
                            viewHolder.context.getColor(
                                R.color.zma_grey_600
                            ),
                            adjustAlpha(0.65f, theme.historyDividerColor),
                            R.style.zmaMessagesDividerHistoryChipStyle,
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                viewHolder.dividerView.a(
                    LogMessageSupplier(29, message, dividerState)
                )
            }
                1-> {
                    item as TypingIndicator
                    viewHolder as AgentMessageViewHolder

                    // A typing indicator row shows only an action view and the avatar, so the text
                    // and receipt views are hidden.
                    viewHolder.receiptView.isVisible = false
                    viewHolder.textView.isVisible = false


                    // The holder may be reused for another item, so views added on an earlier bind
                    // are cleared before the new action view is added.
                    viewHolder.container.removeAllViews()

                    val theme=viewHolder.theme
                    val container= viewHolder.container
                    val context = container.context
                    val action= ActionView(context, null, 0, 0)
                    action.rendering = ActionViewRendering(com.android.billingclient.api.s_2(15))
                    context.theme.applyStyle(2132018083, false)
                    View.inflate(context, R.layout.zma_agent_action_view, action)

                    action.render(RenderingUpdate(27))
                    // The action view is rendered with the holder's theme before it is added to
                    // the container.
                    action.render(ActionRequestRenderer(theme, 1))
                    container.addView(action)
                    // The container is set to wrap its content and then laid out again, so it
                    // takes the size of the action view rather than its previous width.
                    container.layoutParams.width= LinearLayout.LayoutParams.WRAP_CONTENT
                    container.requestLayout()


                    viewHolder.avatarView.a(
                        AvatarViewModel(
                            2,
                            item.avatarUrl,
                            viewHolder
                        )
                    )
                    // The avatar is shown explicitly, since the same view holder may have been
                    // bound elsewhere with it hidden.
                    viewHolder.avatarView.isVisible = true

                }
                else-> {
                    item as LoadMore
                    viewHolder as LoadMoreViewHolder
                    // The load-more view receives a supplier built from this holder and the item,
                    // which gives it access to the holder's callback.
                    viewHolder.loadMoreView.a(LogMessageSupplier(28, viewHolder, item))
                }
            }

    }


}
