/*
 * Turns an incoming ImageCellRendering into an updated one for an image message. Its state is
 * copied with the media URL, an optional local URI, the alt text, failed and pending flags taken
 * from the message status, the fixed dimensions and a direction derived from the message's
 * direction and position. The click handler becomes a variant 0 ActionHandler, which acts only
 * when the message has failed or been sent.
 */
package app.events4

import app.builders.ConversationsListRenderingBuilder
import app.callback.Callback
import app.conversation.model.FailedStatus
import app.conversation.model.MediaContent
import app.conversation.model.PendingStatus
import app.imagecell.ImageCellRendering
import app.message.model.ImageMessageContainer
import app.types.JsonUtils
import android.net.Uri
import zendesk.messaging.android.internal.m

class ImageCellMapper(
    val cellSource: MediaContent,
    val state: ImageMessageContainer,
    val width: Int,
    val height: Int,
    val padding: Int,
    val clickListener: Callback,
    val eventHandler: m,
) : Callback {
    override fun invoke(arg: Any?): Any {
        val rendering = arg as ImageCellRendering
        val builder = ConversationsListRenderingBuilder(10)
        builder.onClick = rendering.onClick
        builder.mediaContainerWidth = rendering.mediaContainerWidth
        val v = rendering.state
        builder.state = v
        val url = Uri.parse(cellSource.mediaUrl)
        // A missing local URI stays null instead of being parsed.
        val fileUrl = cellSource.localUri?.let { Uri.parse(it) }
        val text = cellSource.altText
        val status = state.status
        // A status that is neither failed nor pending, such as sent, leaves both flags false.
        val failed = status is FailedStatus
        val pending = status is PendingStatus
        val orientation = JsonUtils.imageCellDirection(state.direction, state.position)
        builder.state = v.copy(
            uri = url,
            localUri = fileUrl,
            message = text,
            isFailed = failed,
            isPending = pending,
            width = width,
            height = height,
            padding = padding,
            direction = orientation,
        )
        // Argument order follows variant 0's casts: container, listener, event handler, then the
        // media content.
        builder.onClick = ActionHandler(state, clickListener, eventHandler, cellSource, 0)
        return ImageCellRendering(builder)
    }
}
