/*
 * Builds a CarouselCellState for a carousel message each time it is invoked, ignoring the
 * argument. Every carousel item becomes an ItemCarouselItem, and its actions are turned one by one
 * into link, postback, webview or fallback models that all share the same clickListener. The
 * layout sizes given at construction are bundled into a CarouselRendering. An avatar state is
 * added only when the message carries an avatar URL.
 */
package app.events4

import app.avatar.AvatarImageState
import app.callback.Callback
import app.carousel.AsyncRequest
import app.carousel.BaseRequest as CarouselActionItem
import app.carousel.CarouselCellState
import app.carousel.CarouselRendering
import app.carousel.ItemCarouselItem
import app.carousel.LinkActionItem
import app.carousel.MessageActionItem
import app.carousel.SyncRequest
import app.conversation.model.Carousel
import app.conversation.model.LinkAction
import app.conversation.model.Postback
import app.conversation.model.WebViewAction
import app.message.model.CarouselContainer
import android.net.Uri
import android.view.ViewGroup
import android.widget.LinearLayout
import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.ui.android.conversation.avatar.AvatarMask

class ConversationStateMapper(
    val message: CarouselContainer,
    val paddingStart: Int,
    val paddingTop: Int,
    val paddingEnd: Int,
    val paddingBottom: Int,
    val textSize: Int,
    val avatarSize: Int,
    val spacing: Int,
    val cornerRadius: Int,
    val maxWidth: Int,
    val minHeight: Int,
    val maxHeight: Int,
    holder: MessageRowViewHolder,
    container: LinearLayout,
    val groups: Carousel,
    val clickListener: Callback,
) : Callback {
    /**
     * Only this view's context is used, to read the fallback action label.
     */
    val container: ViewGroup = container

    override operator fun invoke(arg: Any?): Any {
        val rendering = this.message
        val position = rendering.position
        val avatarUrl = rendering.avatarUrl
        // Only the last message of a group or a standalone message shows the avatar slot; any
        // other position hides it.
        val showAvatar = position == MessagePosition.GROUP_BOTTOM ||
                position == MessagePosition.STANDALONE
        // Arguments are positional and all Int apart from showAvatar, which sits between maxWidth
        // and minHeight, so swapping two sizes would compile but render wrongly.
        val r = CarouselRendering(
            paddingStart, paddingTop, paddingEnd, paddingBottom, textSize, avatarSize,
            spacing, cornerRadius, maxWidth, showAvatar, minHeight, maxHeight,
        )
        // Read once per invocation and reused as the text of every unsupported action.
        val actionsContentDescription = container.context.getString(R.string.carousel_actions_content_description)
        val items = ArrayList<ItemCarouselItem>()
        // Items keep their source order; an empty item list yields a carousel state with no items.
        for (item in groups.items) {
            val actions = ArrayList<CarouselActionItem>()
            for (action in item.actions) {
                // A webview's size is matched by enum name, so valueOf throws
                // IllegalArgumentException if MessageActionSize has no constant with that name.
                // Every action shares clickListener.
                val model = when (action) {
                    is LinkAction -> LinkActionItem(
                        action.id, action.text, action.uri, clickListener,
                    )
                    is Postback -> AsyncRequest(
                        action.id, action.text, clickListener, action.isLoading,
                    )
                    is WebViewAction -> MessageActionItem(
                        action.id, action.text, clickListener,
                        action.uri, MessageActionSize.valueOf(action.size.name),
                    )
                    // Unsupported actions are shown with a generic description
                    else -> SyncRequest(
                        action.id, actionsContentDescription, clickListener, false,
                    )
                }
                actions.add(model)
            }
            // Each item gets its own fresh actions list, so actions never leak between items.
            val itemModel = ItemCarouselItem(
                title = item.title, description = item.description,
                url = item.mediaUrl, urlType = item.mediaType, actions = actions,
            )
            items.add(itemModel)
        }
        // Built from default AvatarImageState by successive copies: size from avatarSize, no mask,
        // and the parsed URL. A null URL gives no avatar state even when showAvatar is true.
        val avatarState = if (avatarUrl != null) {
            AvatarImageState().copy(size = avatarSize)
                .copy(mask = AvatarMask.NONE)
                .copy(uri = Uri.parse(avatarUrl))
        } else {
            null
        }
        return CarouselCellState(items, avatarState, r)
    }
}
