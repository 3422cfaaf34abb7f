/*
 * Draws one conversation row. The constructor applies a theme style, inflates the cell layout into
 * this ConstraintLayout and wraps it in view holders, and bind copies a ConversationCellState onto
 * those views. The avatar is loaded asynchronously, and its Disposable is kept on the avatar
 * holder so that a later bind, or detaching from the window, can cancel it. bind can be called
 * again on the same view; each call replaces the listener, texts and avatar request.
 */
package conversation.ui

import player.AttributeManager
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.bridge.MultiHolder
import coil.request.Disposable
import coil.request.ImageRequest
import com.android.billingclient.api.s_2
import com.google.android.material.imageview.ShapeableImageView
import com.segment.analytics.e_2
import holders.ActionHandler
import imageloader.ImageLoaderProvider
import listeners.ClickHandler
import transformation.CircleTransformation
import zendesk.ui.android.conversation.avatar.AvatarMask

/**
 * Renders a single conversation cell from a [ConversationCellState].
 */
internal class ConversationCellView @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(context, null, 0, 0) {
    val avatarHolder: ActionHandler
    val participantsHolder: e_2
    /**
     * Despite its name, this holder's text view receives the last message in bind.
     */
    val dateTimeHolder: MultiHolder
    val unreadBadgeHolder: s_2
    val unreadCountHolder: ActionHandler2

    init {
        context.theme.applyStyle(
            2132018071,
            false
        )

        // The holders look up their views in the inflated layout, so they are created afterwards
        val view = View.inflate(context, 2131558599, this)
        avatarHolder = ActionHandler(view)
        participantsHolder = e_2(view)
        dateTimeHolder = MultiHolder(view)
        unreadBadgeHolder = s_2(view)
        unreadCountHolder = ActionHandler2(view)
    }

    /**
     * The state's participants and lastMessageOwner fields are not shown here; the conversation
     * title goes into participantsHolder's text view, and the timestamp into unreadBadgeHolder's.
     */
    fun bind(conversationCellState: ConversationCellState) {
        setOnClickListener(ClickHandler(conversationCellState, 7))
        // The cell is reported to accessibility services as a button, with the accessibility title
        // as its description.
        AttributeManager.setAccessibilityClassName(this, Button::class.java.name)
        contentDescription = conversationCellState.accessibilityTitle
        val unreadMessagesCount = conversationCellState.unreadMessagesCount
        val avatarImageState = conversationCellState.avatarImageState
        (avatarHolder.imageView as ShapeableImageView).let { imageView ->
            val context = imageView.context
            val resources = imageView.context.resources
            (avatarHolder.disposable as Disposable?)?.dispose()
            // Cancelling the previous request first stops a slow load from an earlier bind from
            // landing in this reused view. With no URI the background is cleared, but a request is
            // still enqueued, and the loader then shows the fallback drawable.
            val avatarImage = avatarImageState?.uri
            avatarImage
                ?: imageView.apply {
                    background = null
                }
            avatarHolder.disposable = ImageLoaderProvider.getImageLoader(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context).apply {
                    data(avatarImage)
                    placeholder(resources.getDrawable(2131231147, context.theme))
                    error(resources.getDrawable(2131231147, context.theme))
                    fallback(resources.getDrawable(2131231147, context.theme))
                    target(imageView)
                    // Only a CIRCLE mask crops the image to a circle; any other mask, or none,
                    // leaves it as loaded.
                    if (avatarImageState?.mask == AvatarMask.CIRCLE) {
                        transformations(CircleTransformation())
                    }
                }.build()
            )
        }
        (participantsHolder.b as TextView).setTextAndThemeColor(
            conversationCellState.conversationTitle,
            conversationCellState.conversationTitleTextColor
        )
        (dateTimeHolder.textView as TextView).setLastMessageAndThemeColor(
            conversationCellState.lastMessage,
            unreadMessagesCount,
            conversationCellState.lastMessageTextColor
        )
        (unreadBadgeHolder.b as TextView).setTimestampAndThemeColor(
            conversationCellState.dateTimeStamp,
            conversationCellState.dateTimestampTextColor
        )
        (unreadCountHolder.badgeView as TextView).setUnreadCountAndThemeColor(
            unreadMessagesCount,
            conversationCellState.unreadMessagesCountColor
        )
    }

    private fun TextView.setTimestampAndThemeColor(
        dateTimeStamp: String,
        timestampTextColor: Int
    ) {
        text = dateTimeStamp
        alpha = 0.65F
        setTextColor(timestampTextColor)
    }

    private fun TextView.setLastMessageAndThemeColor(
        lastMessage: String,
        unreadMessagesCount: Int,
        lastMessageColorState: Int
    ) {
        setLastMessage(lastMessage, unreadMessagesCount)
        setTextColor(lastMessageColorState)
    }

    private fun TextView.setLastMessage(
        lastMessage: String,
        unreadMessagesCount: Int
    ) {
        // Unread conversations get a bold last message, e.g. a count of 3 gives bold and 0 gives
        // normal.
        setTypeface(null, Typeface.BOLD.takeIf { unreadMessagesCount > 0 } ?: Typeface.NORMAL)
        text = lastMessage
    }

    private fun TextView.setTextAndThemeColor(
        string: String,
        textColor: Int
    ) {
        text = string
        setTextColor(textColor)
    }

    private fun TextView.setUnreadCountAndThemeColor(
        unreadMessagesCount: Int,
        unreadMessagesCountColor: Int
    ) {
        // For counts of zero or less, the text and tint are left as they were and the badge is
        // hidden.
        val isVisible = unreadMessagesCount > 0
        if (isVisible) {
            // Counts above 99 show a fixed string resource instead of the number, e.g. 42 shows 42
            // but 150 shows that string.
            val text = if (unreadMessagesCount > 99) {
                context.getString(2131952053)
            } else {
                unreadMessagesCount.toString()
            }
            setUnreadCountAndThemeColor(text, unreadMessagesCountColor)
        }
        visibility = (8).takeUnless { isVisible } ?: View.VISIBLE
    }

    private fun TextView.setUnreadCountAndThemeColor(
        text: String,
        unreadBatchColor: Int
    ) {
        setText(text)
        // Tints the badge's existing background, so the layout must give this view a background
        // drawable.
        background.setTint(unreadBatchColor)
    }

    override fun onDetachedFromWindow() {
        (avatarHolder.disposable as Disposable?)?.dispose()
        // Cancelling on detach stops a pending avatar load from still targeting this view after it
        // leaves the window.
        super.onDetachedFromWindow()
    }
}
